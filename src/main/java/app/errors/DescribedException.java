/*
 * An unchecked error whose message is stored twice: as the exception message and inside a
 * Descriptor that getDescriptor returns.
 */
package app.errors;

/**
 * An error that carries a description for the user.
 */
public class DescribedException extends RuntimeException {
    public final Descriptor descriptor;

    public DescribedException(String message) {
        super(message);
        // Both copies come from the same argument, so a null message gives a Descriptor whose
        // message is null.
        this.descriptor = new Descriptor(message);
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public static final class Descriptor {
        public final String message;

        public Descriptor(String message) {
            this.message = message;
        }
    }
}
