package actions;

import io.reactivex.rxjava3.functions.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Callbacks on a finished step, picked by kind. Kind 8 (the purchase verification) logs a failure;
 * a success passes without effect.
 */
public final class ErrorCallbacks implements BiConsumer<Object, Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorCallbacks.class);
    public final int kind;

    public ErrorCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value, Throwable error) {
        if (error != null) {
            LOG.warn("verification failed (kind " + kind + ")", error);
        }
    }
}
