package lifecycle;

import android.widget.ExpandableListView;

import app.functions.Pair2;
import app.util.function.ValueConsumer;

/**
 * Drawer list steps, picked by kind; kind 3 expands the group at the given position (the group
 * that holds the selected item).
 */
public final class DrawerCallback implements ValueConsumer<Object> {
    public final int kind;
    public final Object fragment;
    public final ExpandableListView listView;

    public DrawerCallback(int kind, Object fragment, ExpandableListView listView) {
        this.kind = kind;
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public final void accept(Object group) {
        final Object position = group instanceof Pair2 ? ((Pair2) group).first() : group;
        if (position instanceof Integer) {
            listView.expandGroup((Integer) position);
        }
    }
}
