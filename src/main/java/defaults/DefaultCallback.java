package defaults;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import splash.KeepOnScreenCondition;

/**
 * Callbacks without state, picked by kind: 10 logs an error that ends the first-launch tutorial
 * (PortalActivity); 11 keeps the launcher's splash on screen until the launcher is gone
 * (WelcomeActivity).
 */
public final class DefaultCallback implements KeepOnScreenCondition, io.reactivex.rxjava3.functions.Consumer<Object> {
    public static final Logger LOG = LoggerFactory.getLogger(DefaultCallback.class);

    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }

    @Override
    public final void accept(Object value) {
        LOG.warn("tutorial ended with an error", (Throwable) value);
    }
}
