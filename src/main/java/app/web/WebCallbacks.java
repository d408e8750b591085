package app.web;

import androidx.fragment.app.Fragment;

import app.util.function.ValueConsumer;

/**
 * Steps on a screen's embedded page fragment, by kind. Kind 3 (the screen pauses): the page's
 * menu items leave the toolbar.
 */
public final class WebCallbacks implements ValueConsumer<Object> {
    public final int kind;

    public WebCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object page) {
        ((Fragment) page).setMenuVisibility(false);
    }
}
