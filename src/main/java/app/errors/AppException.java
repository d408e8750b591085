package app.errors;

/**
 * Base of the app's unchecked failures with a message and a cause.
 */
public class AppException extends RuntimeException {
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
