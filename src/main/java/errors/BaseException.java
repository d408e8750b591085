package errors;

/**
 * Base of the app's checked exceptions for a failed step, carrying a message.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
