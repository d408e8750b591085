package app.params;

import app.fragments.VoteFragment2;
import app.functions.Thunk;
import app.watching.WebViewFragment;

/**
 * Page fragment factories of the vote screen, by kind. Kind 4: the vote page's web view
 * (VoteFragment2, which hands the page its script bridge).
 */
public final class VotePageFactory implements Thunk<WebViewFragment> {
    public final int kind;

    public VotePageFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final WebViewFragment f() {
        return new VoteFragment2();
    }
}
