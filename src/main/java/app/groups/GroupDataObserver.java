package app.groups;

/**
 * Hears of rows inserted into or removed from a group.
 */
public interface GroupDataObserver {
    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
