package app.compat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request ids for results and callbacks, unique while the app runs. They stay within the 16 bits
 * that a fragment's startActivityForResult allows.
 */
public final class Ids {
    public static final AtomicInteger next = new AtomicInteger(0x1000);

    private Ids() {
    }

    public static int nextId() {
        while (true) {
            final int id = next.get();
            final int following = id >= 0xFFFF ? 0x1000 : id + 1;
            if (next.compareAndSet(id, following)) {
                return id;
            }
        }
    }
}
