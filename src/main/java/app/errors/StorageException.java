package app.errors;

/**
 * Stored data could not be read or written.
 */
public class StorageException extends RuntimeException {
    public StorageException(Throwable cause) {
        super(cause);
    }
}
