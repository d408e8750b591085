package app.vote;

import androidx.fragment.app.Fragment;

import app.fragments.VoteFragment;
import app.functions.Thunk;

/**
 * Paths of the vote screen, by kind. Kind 2: the page that the vote fragment shows: the vote page,
 * or the page that says voting is not possible when the fragment was told so (a non-member who did
 * not pass the location check near the venue).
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
        final boolean disabled = owner.getArguments() != null
                && owner.getArguments().getBoolean(VoteFragment.VOTE_DISABLED_KEY, false);
        return disabled ? "/api/v1/kanto-seishin/vote-disabled" : "/api/v1/kanto-seishin/vote";
    }
}
