package app.holder;

/**
 * Holds one value shared between the parts that were given this holder.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
