package widgets;

import android.view.View;

import app.util.function.ValueConsumer;

/**
 * Shows a view while a flag is true; kind names the view (17: the loading indicator).
 */
public final class ViewBinder implements ValueConsumer<Object> {
    public final View view;
    public final int kind;

    public ViewBinder(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object shown) {
        view.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
    }
}
