package app.functions;

import app.dispatch.Doc;

/**
 * Joins a piece (a list) with the lazily folded rest: the piece, passed through the step, is
 * followed by the rest, which is computed only when it is reached.
 */
public final class FoldFunction {
    public final UnaryFunction step;

    public FoldFunction(UnaryFunction step) {
        this.step = step;
    }

    /** rest holds a Thunk that gives the folded rest of the pieces. */
    public final Object combine(Object piece, LazyValue rest) {
        Doc first = (Doc) step.apply(piece);
        return first.then(() -> (Doc) ((Thunk) rest.compute()).get());
    }
}
