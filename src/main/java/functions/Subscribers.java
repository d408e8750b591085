package functions;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kind 2: the end of the membership screen's link handling; each handled link is only logged.
 */
public final class Subscribers implements Consumer<Object> {
    public static final Logger logger = LoggerFactory.getLogger(Subscribers.class);
    public final int kind;

    public Subscribers(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        logger.debug("handled {}", value);
    }
}
