/*
 * One-argument function; invoke is only a second name for apply.
 */
package app.functions;

public interface UnaryFunction<A, B> {
    B apply(A a);

    /** Same as apply. */
    default B invoke(A a) {
        return apply(a);
    }
}
