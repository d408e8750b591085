/*
 * Combines several row groups into one RecyclerView list by laying their rows end to end. The
 * adapter registers itself as each group's observer in replaceItems, so inserts and removes inside
 * a group come back through onItemRangeInserted and onItemRangeRemoved, shifted by the rows of the
 * groups before it. Each item's layout id doubles as its view type, which lets onCreateViewHolder
 * inflate the right layout from the type alone.
 */
package app.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DataBindingItem;
import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * RecyclerView adapter over a list of groups. Each row inflates its item's layout through data
 * binding and is bound by the item; a tap on a row goes to {@link #listener}.
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.BindingHolder> implements GroupDataObserver {

    /**
     * The order of this list is the order of rows on screen. Only replaceItems keeps its observer
     * registrations in step.
     */
    public final List<Group> groups = new ArrayList<>();
    /** Hears taps on whole rows, with the row's item and view. */
    public BiConsumer<Object, Object> listener;

    /** Shows these groups instead of the current ones. */
    public void replaceItems(List<? extends Group> newGroups) {
        // The old groups are detached first so they stop sending change positions that no longer
        // match this list.
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
            groups.add(group);
        }
        notifyDataSetChanged();
    }

    /**
     * Walks the groups, subtracting each group's size until the position falls inside one. With
     * sizes 2 and 3, position 3 skips the first group (3 - 2 = 1) and gives the second group's
     * item 1.
     */
    public DataBindingItem getItem(int position) {
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < size) {
                return group.getItem(position);
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        // The total is summed anew on every call, so it follows group changes without a cache.
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id here is what lets onCreateViewHolder pass viewType straight to
        // the inflater.
        return getItem(position).getLayoutId();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        DataBindingItem item = getItem(position);
        item.bind(holder.binding);
        // Binds the changes now rather than on the next frame, so the row is measured with its new
        // data.
        holder.binding.executePendingBindings();
        // Holders are recycled, so a row that is not clickable has its listener cleared; otherwise
        // it would keep the listener of the row it last showed.
        if (listener != null && item.isClickable()) {
            holder.itemView.setOnClickListener(view -> {
                try {
                    listener.accept(item, view);
                } catch (Throwable e) {
                    // The listener may throw any Throwable, and a click handler cannot declare it,
                    // so it is wrapped.
                    throw new RuntimeException(e);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        // With groups of 2 and 4 rows, 3 rows inserted at 1 in the second group become adapter
        // positions 3 to 5.
        notifyItemRangeInserted(offsetOf(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(offsetOf(group) + positionStart, itemCount);
    }

    /**
     * Sums the sizes of the groups before the given one. A group not in the list gets the total of
     * all rows.
     */
    private int offsetOf(Group group) {
        int offset = 0;
        for (Group g : groups) {
            if (g == group) {
                break;
            }
            offset += g.getItemCount();
        }
        return offset;
    }

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
