package adapters;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The error end of a request whose failure only needs to be recorded; kind names the request.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorConsumer.class);
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("request failed (kind " + kind + ")", error);
    }
}
