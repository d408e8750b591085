package p9;

import app.functions.Thunk;
import app.functions.UnaryFunction;

/**
 * Functions picked by kind. 7 reads a decimal number; 26 runs a deferred result, so a Maybe of
 * result thunks flattens to the result.
 */
public final class e_2 implements UnaryFunction {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 7:
                return Integer.valueOf((String) value);
            case 26:
                return value instanceof Thunk ? ((Thunk) value).f() : value;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
