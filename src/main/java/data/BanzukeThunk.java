package data;

import app.functions.Thunk;
import app.quabefen.QuabefenFragment;

/**
 * Kind 1: a new banzuke (ranking table) page.
 */
public final class BanzukeThunk implements Thunk<Object> {
    public final int kind;

    public BanzukeThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return new QuabefenFragment();
    }
}
