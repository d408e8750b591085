package results;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A side step on a screen's result stream that records each result; kind names the screen.
 * Kind 6 (membership page) also runs the action that the result became.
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
    public final void accept(Object value) throws Throwable {
        LOG.debug("result {} (kind {})", value, kind);
        // Kind 6: the membership page runs the action its link led to (the purchase, or opening
        // the link).
        if (kind == 6 && value instanceof io.reactivex.rxjava3.functions.Action) {
            ((io.reactivex.rxjava3.functions.Action) value).run();
        }
    }
}
