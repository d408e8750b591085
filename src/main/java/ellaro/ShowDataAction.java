/*
 * Calls showContent with a response that is already held; onViewCreated uses it when dataState has
 * a value, and the data is kept as a raw Object.
 */
package ellaro;

import actions.ThrowingAction;

public final class ShowDataAction implements ThrowingAction {

    public final EllaroListFragment fragment;
    public final Object data;

    public ShowDataAction(EllaroListFragment f, Object data) {
        this.fragment = f;
        this.data = data;
    }

    @Override
    public final void run() {
        fragment.showContent(data);
    }
}
