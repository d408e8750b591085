package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The rows of a favourites edit list (wrestlers, stables or birthplaces), in the order the user
 * arranges them. A touch on a row's handle starts dragging it: the row's holder is published on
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

    /** The layout of a row. */
    public abstract int rowLayout();

    /**
     * Binds a row to its item; the row's handle runs startDrag, and a finished unfollow runs drop,
     * which takes the row out of the list.
     */
    public abstract void bind(View row, T item, Runnable startDrag, Runnable drop);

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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        bind(holder.itemView, item, () -> dragStarts.onNext(holder), () -> {
            final int at = items.indexOf(item);
            if (at >= 0) {
                removeItem(at);
            }
        });
    }
}
