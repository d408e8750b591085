package dispatch;

import app.functions.UnaryFunction;

/**
 * A step applied to each piece before it is joined, picked by kind. Kind 0 applies the wrapped
 * function as is.
 */
public final class Curried implements UnaryFunction {
    public final UnaryFunction step;
    public final int kind;

    public Curried(UnaryFunction step, int kind) {
        this.step = step;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object piece) {
        return step.apply(piece);
    }
}
