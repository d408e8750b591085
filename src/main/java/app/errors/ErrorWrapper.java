package app.errors;

/**
 * Wraps a throwable that must not be handled as an ordinary failure (a VM error, ThreadDeath or a
 * linkage error) so that it can be rethrown.
 */
public final class ErrorWrapper extends RuntimeException {
    public ErrorWrapper(Throwable cause) {
        super(cause);
    }

    /** A wrapper to rethrow for a fatal throwable; null for any other. */
    public static ErrorWrapper wrap(Throwable throwable) {
        if (throwable instanceof VirtualMachineError || throwable instanceof ThreadDeath
                || throwable instanceof LinkageError) {
            return new ErrorWrapper(throwable);
        }
        return null;
    }
}
