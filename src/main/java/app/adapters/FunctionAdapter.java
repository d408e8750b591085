package app.adapters;

import app.functions.UnaryFunction;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a stream's values with an app function (or a stream function); kind names the use.
 */
public final class FunctionAdapter implements Function<Object, Object> {
    public final Object function;
    public final int kind;

    public FunctionAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) throws Throwable {
        if (function instanceof UnaryFunction) {
            return ((UnaryFunction) function).apply(value);
        }
        return ((Function) function).apply(value);
    }
}
