package errors;

/**
 * A tracking value that could not be read.
 */
public class TrackingException extends Exception {
    public TrackingException() {
        super();
    }

    public TrackingException(String message) {
        super(message);
    }

    public TrackingException(Throwable cause) {
        super(cause);
    }
}
