package app.storage;

import app.functions.Equivalence;
import app.functions.UnaryFunction;

/**
 * An equivalence built on another, picked by kind. Only kind 4 is made (SwitchSupplier kind 1,
 * which has no caller); its rule is unknown, so it compares as the inner equivalence does.
 */
public final class VideoPlaybackData implements Equivalence.EquivalenceStrategy<Object> {
    public final Equivalence.EquivalenceStrategy<Object> inner;
    public final int kind;

    @SuppressWarnings("unchecked")
    public VideoPlaybackData(Equivalence.EquivalenceStrategy<?> inner, int kind) {
        this.inner = (Equivalence.EquivalenceStrategy<Object>) inner;
        this.kind = kind;
    }

    @Override
    public UnaryFunction<Object, Boolean> equal(final Object a) {
        return new UnaryFunction<Object, Boolean>() {
            @Override
            public Boolean apply(Object b) {
                return VideoPlaybackData.this.equal(a, b);
            }
        };
    }

    @Override
    public boolean equal(Object a, Object b) {
        return inner.equal(a, b);
    }
}
