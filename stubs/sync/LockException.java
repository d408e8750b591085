package sync;

/**
 * Stand-in for the transport library's lock failure (the library is not served): the store could
 * not get its database lock in time.
 */
public final class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
