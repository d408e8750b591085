package app.errors;

import java.io.IOException;

/**
 * An IOException passed on unchecked.
 */
public class WrappedIOException extends RuntimeException {
    public WrappedIOException(IOException cause) {
        super(cause);
    }
}
