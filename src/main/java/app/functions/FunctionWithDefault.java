package app.functions;

import app.dispatch.Maybe;

/**
 * A function lifted over Maybe: a present value goes through the function, an absent one gives the
 * default (ActivityFunction kind 0: an equality test that is false for None).
 */
public final class FunctionWithDefault implements UnaryFunction {
    public final UnaryFunction<Object, ?> function;
    public final Object defaultValue;

    @SuppressWarnings("unchecked")
    public FunctionWithDefault(UnaryFunction<?, ?> function, Object defaultValue) {
        this.function = (UnaryFunction<Object, ?>) function;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object apply(Object value) {
        Maybe<?> maybe = (Maybe<?>) value;
        return maybe instanceof Maybe.Some ? function.apply(maybe.get()) : defaultValue;
    }
}
