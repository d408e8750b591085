/*
 * Adapts a stored function to one argument by fixing its other argument to second. Kind 0 calls a
 * BinaryFunction as first(second, obj), and any other kind calls a curried function as
 * first(obj)(second).
 */
package app.functions;

public final class ComposedFunction2 implements UnaryFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposedFunction2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // app.functions.UnaryFunction
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                BinaryFunction binaryFunction = (BinaryFunction) obj3;
                return binaryFunction.apply(obj2, obj);
            default:
                return ((UnaryFunction) ((UnaryFunction) obj3).apply(obj)).apply(obj2);
        }
    }
}
