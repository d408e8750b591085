package cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of cards: the list of items that subclasses bind into their view holders.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items = new ArrayList<>();

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void addAll(List<?> cards) {
        items.addAll(cards);
        notifyDataSetChanged();
    }

    /** The cards' parent is the list itself. */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
