/*
 * Serves as an error handler that only logs the failure, with its stack trace, at warn level.
 */
package clicks;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs a stream's failure; kind names the stream.
 */
public final class ErrorLogger implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorLogger.class);
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // Passing the error as the last argument makes the logger print its stack trace.
        LOG.warn("stream failed (kind " + kind + ")", error);
    }
}
