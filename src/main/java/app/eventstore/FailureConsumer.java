package app.eventstore;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ends a request that failed, picked by kind. 12: the vote screen's POST; the failure is logged and
 * the vote page stays as it was.
 */
public final class FailureConsumer implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(FailureConsumer.class);
    public final int kind;

    public FailureConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        LOG.warn("request failed (kind {})", kind, (Throwable) error);
    }
}
