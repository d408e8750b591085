package errors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the error bodies of failed responses; its logger records bodies that cannot be read.
 */
public final class ErrorResponseReader {
    public static final Logger logger = LoggerFactory.getLogger(ErrorResponseReader.class);

    private ErrorResponseReader() {
    }
}
