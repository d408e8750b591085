package app.ui2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A once-only flag: the first enter() returns true, every later one false.
 */
public final class Guard {
    public final AtomicBoolean entered = new AtomicBoolean(false);

    public final boolean enter() {
        return entered.compareAndSet(false, true);
    }
}
