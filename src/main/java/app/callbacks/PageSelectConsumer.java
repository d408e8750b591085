package app.callbacks;

import app.util.function.ValueConsumer;

/**
 * Told the newly selected pager page, picked by kind. Kind 7 (the favourites tabs) rebuilds the
 * options menu, whose items depend on the page.
 */
public final class PageSelectConsumer implements ValueConsumer<Integer> {
    public final LifecycleFragment fragment;
    public final int kind;

    public PageSelectConsumer(LifecycleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Integer position) {
        final LifecycleActivity host = fragment.getHostActivity();
        if (host != null) {
            host.invalidateOptionsMenu();
        }
    }
}
