package app.views;

import android.view.ViewGroup;

import app.util.function.ValueConsumer;

/**
 * View steps picked by kind; kind 4 empties the container when its view is destroyed, so the web
 * view is detached and can be released.
 */
public final class ViewConsumer implements ValueConsumer<ViewGroup> {
    public final int kind;

    public ViewConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(ViewGroup group) {
        group.removeAllViews();
    }
}
