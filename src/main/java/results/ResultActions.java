package results;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A side step on a screen's result stream that records each result; kind names the screen.
 */
public final class ResultActions implements Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(ResultActions.class);
    public final Object activity;
    public final int kind;

    public ResultActions(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        LOG.debug("result {} (kind {})", value, kind);
    }
}
