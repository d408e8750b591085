package clicks;

import android.view.View;

import app.util.function.ValueConsumer;

/**
 * Passes a tap on to a controller as the view's id; kind names the view.
 */
public final class ClickHandler implements View.OnClickListener {
    public final ValueConsumer controller;
    public final int kind;

    public ClickHandler(ValueConsumer controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        controller.accept(Integer.valueOf(view.getId()));
    }
}
