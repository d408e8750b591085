package app.functions;

/**
 * Pair with immediate values
 */
public final class Pair3 extends Pair2<Object, Object> {
    public final Object first;
    public final Object second;

    /**
     * Both values are stored as given and returned as-is by first() and second().
     */
    public Pair3(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object first() {
        return first;
    }

    @Override
    public final Object second() {
        return second;
    }
}
