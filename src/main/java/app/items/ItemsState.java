package app.items;

import java.util.List;

/**
 * The state of a selectable list: the selected items, the full list, and an index into it.
 */
public final class ItemsState<C> {
    public final List<C> selectedItems;
    public final List<C> items;
    public final int index;

    public ItemsState(List<C> selectedItems, List<C> items, int index) {
        this.selectedItems = selectedItems;
        this.items = items;
        this.index = index;
    }
}
