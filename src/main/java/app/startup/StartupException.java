package app.startup;

/**
 * An initializer could not be found or failed while it was created.
 */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
