/*
 * ValueConsumer that hides each view it receives with View.GONE, which also frees the view's
 * layout space.
 */
package app.register2;

import android.view.View;

import app.util.function.ValueConsumer;

public final class GoneVisibilitySetter implements ValueConsumer<View> {
    @Override
    public final void accept(View view) {
        view.setVisibility(View.GONE);
    }
}
