package app.filter;

import app.util.function.Filter;

/**
 * Hook of a favourites edit row for the touch on the row's drag handle (submit): it starts dragging the row; the screen hands in the action.
 */
public final class BirthPlacePrimaryFilter implements Filter {
    public final Runnable action;

    public BirthPlacePrimaryFilter(Runnable action) {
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
