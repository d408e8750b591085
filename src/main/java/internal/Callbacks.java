package internal;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Callbacks that do nothing, for the slots of a stream step that a caller leaves unused.
 */
public final class Callbacks {
    public static final NoOpConsumer NO_OP_CONSUMER = new NoOpConsumer();
    public static final NoOpAction NO_OP_ACTION = new NoOpAction();

    private Callbacks() {
    }

    /** Ignores the value (or error) it is given. */
    public static final class NoOpConsumer implements Consumer<Object> {
        @Override
        public void accept(Object value) {
        }
    }

    /** Does nothing when run. */
    public static final class NoOpAction implements Action {
        @Override
        public void run() {
        }
    }
}
