package app.functions;

import app.dispatch.Maybe;

public final class FunctionFactory implements UnaryFunction {
    /**
     * A factory bound to a captured function (kind 1, VideoActionConsumer): given a value it gives
     * the function's result for it, wrapped in a Maybe.
     */
    public final UnaryFunction captured;
    public final int kind;

    public FunctionFactory(UnaryFunction captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return Maybe.ofNullable(captured.apply(value));
    }

    public static FilterFunction createWrapped(BinaryFunction binaryFunction) {
        // The binary function is wrapped with FilterFunction mode 0.
        return new FilterFunction(binaryFunction, 0);
    }

    public static PairFunction createCombined(UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        // Both functions are passed in order with mode 0.
        return new PairFunction(0, unaryFunction, unaryFunction2);
    }
}
