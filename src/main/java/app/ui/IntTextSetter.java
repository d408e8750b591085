/*
 * Rx consumer that shows its fixed int as decimal text in the TextView it receives; for example, 7
 * is shown as "7".
 */
package app.ui;

import android.widget.TextView;

public final class IntTextSetter
implements io.reactivex.rxjava3.functions.Consumer {
    public final int value;

    public IntTextSetter(int n) {
        this.value = n;
    }

    @Override
    public final void accept(Object object) {
        ((TextView) object).setText(String.valueOf(this.value));
    }
}
