package app.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The rows of a favourites edit list (wrestlers, stables or birthplaces), in the order the user
 * arranges them. A long press on a row starts dragging it: the row's holder is published on
 * dragStarts for the list's ItemTouchHelper.
 */
public abstract class EllaroEditAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<T> items;
    public final Object owner;
    public final PublishSubject<RecyclerView.ViewHolder> dragStarts = PublishSubject.create();

    public EllaroEditAdapter(List<T> items, Object owner) {
        this.items = new ArrayList<>(items);
        this.owner = owner;
    }

    /** The server id of an item. */
    public abstract int idOf(T item);

    /** The text a row shows for an item. */
    public abstract String labelOf(T item);

    /** The ids in the current order. */
    public final List<Integer> getIds() {
        final List<Integer> ids = new ArrayList<>();
        for (T item : items) {
            ids.add(idOf(item));
        }
        return ids;
    }

    /** The ids as loaded, to compare the edited order against. */
    public final List<Integer> getSelectedIds() {
        return getIds();
    }

    public final void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    public final T removeItem(int position) {
        final T removed = items.remove(position);
        notifyItemRemoved(position);
        return removed;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(labelOf(items.get(position)));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dragStarts.onNext(holder);
                return true;
            }
        });
    }
}
