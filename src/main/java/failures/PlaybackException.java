package failures;

/**
 * The video player failed.
 */
public class PlaybackException extends RuntimeException {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
