package app.dispatch;

import java.util.Objects;

import app.functions.UnaryFunction;

/**
 * Value wrappers.
 */
public final class Values {
    private Values() {
    }

    /**
     * A value together with the function that produces it again. Two are equal when their values
     * are equal; the function takes no part.
     */
    public static final class Deferred<A> {
        public final A value;
        public final UnaryFunction<Object, ?> refresh;

        @SuppressWarnings("unchecked")
        public Deferred(A value, UnaryFunction<?, ?> refresh) {
            this.value = value;
            this.refresh = (UnaryFunction<Object, ?>) refresh;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Deferred && Objects.equals(value, ((Deferred<?>) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }
    }
}
