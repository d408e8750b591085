package exceptions;

/**
 * A method was called from a place it must not be called from.
 */
public class IllegalCallException extends RuntimeException {
    public IllegalCallException(String message) {
        super(message);
    }
}
