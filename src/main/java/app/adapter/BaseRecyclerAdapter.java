/*
 * Keeps the shown rows in filteredItems and reports each change with notifyDataSetChanged, so
 * positions and the count all come from that one list.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over the list of rows it shows (filteredItems).
 */
public abstract class BaseRecyclerAdapter<V, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    public final List<V> filteredItems = new ArrayList<>();

    /**
     * position must lie in 0 to getItemCount() - 1; otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public final V getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public final void clearItems() {
        filteredItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows rather than replacing them; applyItems is the call that
     * replaces.
     */
    public final void addItems(Collection<? extends V> items) {
        filteredItems.addAll(items);
        notifyDataSetChanged();
    }

    /** Shows exactly these rows. */
    public final void applyItems(Collection<? extends V> items) {
        filteredItems.clear();
        filteredItems.addAll(items);
        notifyDataSetChanged();
    }

    public final void notifyItemsChanged() {
        notifyDataSetChanged();
    }
}
