package app.functions;

/**
 * A deferred computation; f performs the work and returns its result.
 */
public interface Thunk<A> {

    A f();
}
