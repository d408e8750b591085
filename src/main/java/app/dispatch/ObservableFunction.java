package app.dispatch;

import app.functions.Thunk;

/**
 * Deferred steps over a list, picked by kind. Kind 0 gives the lazy list of the source's tail;
 * each further tail is again computed only when forced.
 */
public final class ObservableFunction implements Thunk {
    public final Observable source;
    public final int kind;

    public ObservableFunction(Observable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        // The source must be a non-empty list; an empty one throws from tail().
        Observable rest = this.source.tail();
        if (rest.isEmpty()) {
            return Doc.empty();
        }
        return new Doc.Cons<>(rest.head(), new ObservableFunction(rest, 0));
    }
}
