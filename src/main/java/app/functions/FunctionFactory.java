package app.functions;

public final class FunctionFactory {
    public static FilterFunction createWrapped(BinaryFunction binaryFunction) {
        // The binary function is wrapped with FilterFunction mode 0.
        return new FilterFunction(binaryFunction, 0);
    }

    public static PairFunction createCombined(UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        // Both functions are passed in order with mode 0.
        return new PairFunction(0, unaryFunction, unaryFunction2);
    }
}
