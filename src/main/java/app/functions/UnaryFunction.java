package app.functions;

/**
 * Function of one argument, mapping A to B.
 */
public interface UnaryFunction<A, B> {
    B apply(A a);
}
