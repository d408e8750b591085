/*
 * Handles a tap on a child row of the drawer's expandable list: the fragment's drawer adapter maps
 * the group and child positions to a NavigationItem, and the fragment's openMenuItem decides what
 * happens.
 */
package app.navigation.model;

import android.view.View;
import android.widget.ExpandableListView;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerAdapter;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

public final class NavigationChildClickListener implements ExpandableListView.OnChildClickListener {

    public final NavigationDrawerFragment fragment;

    public NavigationChildClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView view, View item, int parent, int position, long id) {
        NavigationDrawerAdapter drawerAdapter = fragment.getDrawerAdapter();

        NavigationItem selection = drawerAdapter.getChild(parent, position);

        // The Boolean from openMenuItem tells ExpandableListView whether the click was consumed.
        return fragment.openMenuItem(selection);
    }

}
