/*
 * Two-argument function; ComposedFunction2 calls it and QuabefenLoadFunction implements it.
 */
package app.functions;

public interface BinaryFunction<A, B, C> {
    C apply(A a, B b);
}
