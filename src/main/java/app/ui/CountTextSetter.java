/*
 * Rx consumer that writes its fixed count as decimal text into the TextView it receives.
 */
package app.ui;

import android.widget.TextView;

public final class CountTextSetter
implements io.reactivex.rxjava3.functions.Consumer {
    public final int count;

    public CountTextSetter(int n) {
        this.count = n;
    }

    @Override
    public final void accept(Object object) {
        ((TextView) object).setText(String.valueOf(this.count));
    }
}
