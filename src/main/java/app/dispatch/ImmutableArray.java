package app.dispatch;

/**
 * A fixed array of values; ListFunction kind 1 is its (unfinished) printer.
 */
public final class ImmutableArray<A> {
    public final Object[] items;

    public ImmutableArray(Object[] items) {
        this.items = items;
    }
}
