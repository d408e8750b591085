package app.vote;

import androidx.fragment.app.Fragment;

import app.functions.Thunk;

/**
 * Paths of the vote screen, by kind; the same group as ClickOrActionHandler. Kind 2: the page that
 * the vote fragment shows: the vote page for a member or when the fragment's VOTE_ENABLED_KEY flag
 * is set (set for members and for those who passed the location check near the venue), else the
 * page that says voting is not possible.
 */
public final class PathSupplier implements Thunk<Object> {
    public final Fragment owner;
    public final int kind;

    public PathSupplier(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        return new app.callbacks2.ClickOrActionHandler(owner, kind).f();
    }
}
