/*
 * A pair whose accessors return the values given at construction, which are stored in the
 * superclass and in its own fields.
 */
package app.functions;

/**
 * Pair with immediate values
 */
public final class Pair3<A, B> extends Pair<A, B> {
    public final A first;
    public final B second;

    public Pair3(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }

    @Override
    public final A first() {
        return first;
    }

    @Override
    public final B second() {
        return second;
    }
}
