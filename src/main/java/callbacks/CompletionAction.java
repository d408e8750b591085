package callbacks;

import io.reactivex.rxjava3.functions.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The end of a stream whose completion needs no action but is recorded; kind names the stream.
 */
public final class CompletionAction implements Action {
    public static final Logger LOG = LoggerFactory.getLogger(CompletionAction.class);
    public final int kind;

    public CompletionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        LOG.debug("stream {} completed", kind);
    }
}
