package dispatch;

import app.dispatch.Maybe;
import app.functions.Thunk;

/**
 * A deferred Maybe picked by kind. Kind 0 gives the captured value (none for null) each time it
 * is asked for.
 */
public final class ValueFunction implements Thunk {
    public final Object value;
    public final int kind;

    public ValueFunction(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return Maybe.of(value);
    }
}
