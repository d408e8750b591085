package p9;

import app.functions.Thunk;
import app.util2.Registry;

/**
 * Deferred values picked by kind. 1 looks up the entry registered under a name.
 */
public final class z_2 implements Thunk {
    public final int kind;
    public final Object first;
    public final Object second;

    public z_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object f() {
        return ((Registry) first).entries.get(second);
    }
}
