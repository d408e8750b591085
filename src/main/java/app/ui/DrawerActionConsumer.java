/*
 * Consumer bound to a navigation drawer fragment. Kind 0 sets the accepted navigation item as the
 * drawer's selection. Any other kind removes the accepted fragment through the drawer fragment's
 * parent fragment manager.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;

import app.navigation.model.NavigationItem;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

public final class DrawerActionConsumer
implements ValueConsumer {

    /**
     * 0 selects an item; any other value removes a fragment.
     */
    public final int kind;
    public final NavigationDrawerFragment fragment;

    public DrawerActionConsumer(NavigationDrawerFragment navigationDrawerFragment, int n) {
        kind = n;
        fragment = navigationDrawerFragment;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                fragment.setSelectedItem((NavigationItem) object);
                return;
            default: {
                androidx.fragment.app.Fragment child = (androidx.fragment.app.Fragment) object;
                // The transaction comes from the drawer fragment's parent manager, not from its
                // child manager.
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(child);
                // commit schedules the removal to run later rather than right away.
                transaction.commit();
                return;
            }
        }
    }
}
