/*
 * Receives a Boolean toggle for one BirthplaceItem, moves the adapter's selection count up or down
 * by one, then stores the new state on the item. Example: with a count of 3, true gives 4 and
 * false gives 2.
 */
package app.register;

import app.util.function.ValueConsumer;

public final class SelectionListener implements ValueConsumer {
    public final BirthplaceAdapter adapter;
    public final BirthplaceAdapter.BirthplaceItem item;

    public SelectionListener(BirthplaceAdapter birthplaceAdapter, BirthplaceAdapter.BirthplaceItem birthplaceItem) {
        this.adapter = birthplaceAdapter;
        this.item = birthplaceItem;
    }

    @Override
    public final void accept(Object obj) {
        boolean selected = (Boolean) obj;
        // Keep the selection count in step with the toggled item.
        if (selected) {
            this.adapter.counts.setValue(this.adapter.currentCount() + 1);
        } else {
            this.adapter.counts.setValue(this.adapter.currentCount() - 1);
        }
        this.item.selected = selected;
    }
}
