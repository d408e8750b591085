/*
 * Builds one group from an optional header followed by child groups. Any change inside a child is
 * reported upward as this section's own change: its position is shifted by the header rows and by
 * the rows of the earlier children. Only one parent observer is held at a time, and changes that
 * arrive while there is none are dropped.
 */
package app.groups;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DataBindingItem;

/**
 * Rows under an optional header. Changes are passed on to the observer (the adapter or an outer
 * group) with positions counted from the top of this section.
 */
public class Section implements Group, GroupDataObserver {
    /**
     * May be null. A null header counts as zero rows.
     */
    public Group header;
    public final List<Group> children = new ArrayList<>();
    public GroupDataObserver parentDataObserver;

    public int getHeaderItemCount() {
        return header == null ? 0 : header.getItemCount();
    }

    public void add(Group group) {
        // The count is read before the child is added, so it is the position where the new rows
        // begin.
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentDataObserver != null) {
            parentDataObserver.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    @Override
    public int getItemCount() {
        int count = getHeaderItemCount();
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public DataBindingItem getItem(int position) {
        int headerCount = getHeaderItemCount();
        if (position < headerCount) {
            return header.getItem(position);
        }
        position -= headerCount;
        for (Group child : children) {
            int size = child.getItemCount();
            if (position < size) {
                return child.getItem(position);
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // A later registration replaces the earlier observer, because a section reports to a
        // single parent.
        parentDataObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        // This only clears the observer if it is the one given, so a stale unregister cannot
        // detach a newer parent.
        if (parentDataObserver == observer) {
            parentDataObserver = null;
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        // With a 1-row header and children of 2 and 3 rows, 2 rows inserted at 0 in the second
        // child are reported at 3.
        notifyItemRangeInserted(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        if (parentDataObserver != null) {
            parentDataObserver.onItemRangeRemoved(this, offsetOf(group) + positionStart, itemCount);
        }
    }

    private int offsetOf(Group group) {
        // The header's rows always start at 0. Children start after the header rows.
        if (group == header) {
            return 0;
        }
        int offset = getHeaderItemCount();
        for (Group child : children) {
            if (child == group) {
                break;
            }
            offset += child.getItemCount();
        }
        return offset;
    }
}
