package data;

import app.dalreno.DalrenoFragment;
import app.functions.Thunk;

/**
 * Kind 1: a new hoshitori (star table) page.
 */
public final class HoshitoriThunk implements Thunk<Object> {
    public final int kind;

    public HoshitoriThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return new DalrenoFragment();
    }
}
