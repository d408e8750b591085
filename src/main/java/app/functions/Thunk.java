package app.functions;

/**
 * A deferred computation; f performs the work and returns its result. get is the same call.
 */
public interface Thunk<A> {

    A f();

    default A get() {
        return f();
    }
}
