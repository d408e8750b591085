package app.listeners;

import app.fragments.VoteFragment;
import app.functions.Thunk;
import app.watching.PageWebViewClient;

/**
 * Supplies the web client of the vote page, picked by kind; kind 1 gives the vote fragment's
 * bridge, which passes the page's vote requests on.
 */
public final class VoteListeners implements Thunk<PageWebViewClient> {
    public final VoteFragment fragment;
    public final int kind;

    public VoteListeners(VoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final PageWebViewClient f() {
        return fragment.viewModel;
    }
}
