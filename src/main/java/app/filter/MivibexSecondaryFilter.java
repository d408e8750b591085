package app.filter;

import app.util.function.Filter;

/**
 * Hook of a favourites edit row for the end of the row's unfollow (refresh): the list drops the row; the screen hands in the action.
 */
public final class MivibexSecondaryFilter implements Filter {
    public final Runnable action;

    public MivibexSecondaryFilter(Runnable action) {
        this.action = action;
    }

    @Override
    public final void submit() {
        action.run();
    }

    @Override
    public final void refresh() {
        action.run();
    }
}
