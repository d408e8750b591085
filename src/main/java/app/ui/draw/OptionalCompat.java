/*
 * Holds an optional value where null means empty. The no-argument constructor makes an empty
 * instance, and the value constructor rejects null with NullPointerException. getValue throws
 * NoSuchElementException when empty, so callers check hasValue first.
 */
package app.ui.draw;

import java.util.NoSuchElementException;

public final class OptionalCompat<T> {
    public final T value;

    public OptionalCompat() {
        this.value = null;
    }

    public OptionalCompat(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        } else {
            this.value = value;
        }
    }

    public final T getValue() {
        final T value = this.value;
        if (value == null) {
            throw new NoSuchElementException("No value present");
        } else {
            return value;
        }
    }

    public final boolean hasValue() {
        return this.value != null;
    }
}
