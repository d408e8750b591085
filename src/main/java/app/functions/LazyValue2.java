package app.functions;

/**
 * LazyValue that delegates computation to a {@link Thunk}
 */
public final class LazyValue2 extends LazyValue<Object> {
    public final Thunk supplier;

    public LazyValue2(Thunk supplier) {
        this.supplier = supplier;
    }

    /**
     * Every compute call goes straight to the supplier.
     */
    @Override
    public final Object compute() {
        return supplier.get();
    }
}
