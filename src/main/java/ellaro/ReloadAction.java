/*
 * Calls the fragment's loadData when run; onViewCreated uses it when dataState is still empty.
 */
package ellaro;

import actions.ThrowingAction;

public final class ReloadAction implements ThrowingAction {

    public final EllaroListFragment fragment;

    public ReloadAction(EllaroListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadData();
    }
}
