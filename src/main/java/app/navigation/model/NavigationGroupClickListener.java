/*
 * Handles a tap on a group row of the drawer list. A group whose children is an Observable.Cons is
 * passed back to the list unhandled. Any other group is opened through the fragment, and for the
 * news entry the row's counter view is hidden before that.
 */
package app.navigation.model;

import android.view.View;
import android.widget.ExpandableListView;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

public final class NavigationGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final NavigationDrawerFragment fragment;

    public NavigationGroupClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView view, View item, int position, long id) {
        NavigationItem selection = fragment.getDrawerAdapter().getGroup(position);

        if (!(selection.children instanceof Observable.Cons)) {
            if (selection.navigationId == R.id.news) {
                fragment.getDrawerAdapter();
                // findViewById gives null when the row has no nav_counter view, so the Maybe skips
                // the hide in that case.
                Maybe<View> counterLabel = Maybe.ofNullable(item.findViewById(R.id.nav_counter));
                if (counterLabel instanceof Maybe.Some) {
                    // INVISIBLE rather than GONE keeps the space the counter takes in the row's
                    // layout.
                    counterLabel.get().setVisibility(View.INVISIBLE);
                }
            }

            return fragment.openMenuItem(selection);
        } else {
            // Returning false lets ExpandableListView run its own expand or collapse handling for
            // the group.
            return false;
        }
    }
}
