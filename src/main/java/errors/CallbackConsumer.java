package errors;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The error end of the video screen's subscriptions: logs the failure; kind names the stream.
 */
public final class CallbackConsumer implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(CallbackConsumer.class);
    public final int kind;

    public CallbackConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("video stream failed (kind " + kind + ")", error);
    }
}
