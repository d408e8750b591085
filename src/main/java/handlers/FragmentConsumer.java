package handlers;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A side step on a fragment's selection stream that records each change; kind names the stream.
 */
public final class FragmentConsumer implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(FragmentConsumer.class);
    public final Object fragment;
    public final int kind;

    public FragmentConsumer(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        LOG.debug("selection {} (kind {})", value, kind);
    }
}
