package app.items;

import java.util.List;

/**
 * The state of a selectable list: the positions of the selected items, the full list, and how
 * many items may be selected at most (the server's limit).
 */
public final class ItemsState<C> {
    public final List<Integer> selection;
    public final List<C> items;
    public final int limitCount;

    public ItemsState(List<Integer> selection, List<C> items, int limitCount) {
        this.selection = selection;
        this.items = items;
        this.limitCount = limitCount;
    }
}
