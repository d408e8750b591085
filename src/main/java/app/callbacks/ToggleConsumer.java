package app.callbacks;

import app.register.HeyaAdapter;
import app.util.function.ValueConsumer;

/**
 * Told a row's new follow state, picked by kind. Kind 2 (a heya row) moves the adapter's selection
 * count by one and stores the state on the item.
 */
public final class ToggleConsumer implements ValueConsumer<Boolean> {
    public final int kind;
    public final HeyaAdapter adapter;
    public final HeyaAdapter.HeyaItem item;

    public ToggleConsumer(int kind, HeyaAdapter adapter, HeyaAdapter.HeyaItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void accept(Boolean checked) {
        adapter.counts.setValue(adapter.currentCount() + (checked ? 1 : -1));
        item.selected = checked;
    }
}
