package app.functions;

/**
 * A deferred computation; get (also reachable as f) performs the work and returns its result.
 */
public interface Thunk<A> {

    A get();

    default A f() {
        return get();
    }
}
