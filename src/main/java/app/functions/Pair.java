package app.functions;

/**
 * A pair of two values, read through the fields or through first() and second().
 */
public class Pair<A, B> extends Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public A first() {
        return first;
    }

    @Override
    public B second() {
        return second;
    }
}
