package app.util.function;

/**
 * Single-argument callback with no result. SwitchConsumer implements it raw and casts each value.
 */
public interface ValueConsumer<A> {
    void accept(A value);
}
