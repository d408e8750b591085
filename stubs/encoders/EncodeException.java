package encoders;

/**
 * Stand-in for the encoders library's failure (the library is not served), caught by a library
 * case of app.dispatch2.DispatchAdapter that the app never makes.
 */
public class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }
}
