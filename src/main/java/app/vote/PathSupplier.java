package app.vote;

import app.functions.Thunk;

/**
 * Paths of the vote screen, by kind. Kind 2: the vote page.
 */
public final class PathSupplier implements Thunk<Object> {
    public final Object owner;
    public final int kind;

    public PathSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return "/api/v1/kanto-seishin/vote";
    }
}
