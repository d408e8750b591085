package app.functions;

/**
 * LazyValue that wraps computed value for retrieval
 */
public final class ValueHolder extends LazyValue<Object> {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    /**
     * Returns the same stored value on every call, without computing anything.
     */
    @Override
    public final Object compute() {
        return value;
    }
}
