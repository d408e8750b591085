/*
 * A callback that takes two values at once through accept2.
 */
package app.util.function;

public interface PairConsumer<A, B> {
    void accept2(A first, B second);
}
