package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A side step on a callback stream that records each callback; kind names the stream.
 */
public final class IndexedConsumer implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(IndexedConsumer.class);
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        LOG.debug("callback {} on stream {}", value, kind);
    }
}
