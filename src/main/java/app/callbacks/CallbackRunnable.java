package app.callbacks;

import app.util.function.ValueConsumer;

/**
 * Runs a deferred callback, picked by kind. Kind 4 hands the fragment to the consumer once the
 * fragment is ready.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public CallbackRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        ((ValueConsumer) arg).accept(target);
    }
}
