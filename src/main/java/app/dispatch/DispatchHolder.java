package app.dispatch;

/**
 * A holder of one item; ObjectMapper kind 0 reads the item back.
 */
public final class DispatchHolder<T> {
    public final T item;

    public DispatchHolder(T item) {
        this.item = item;
    }
}
