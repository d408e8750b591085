package actions;

/**
 * Receives one value.
 */
public interface ThrowingConsumer<T> {
    void accept(T value);
}
