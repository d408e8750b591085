package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.Repository;
import app.databinding.EllaroUnregisterBinding;
import app.filter.HeyaPrimaryFilter;
import app.filter.HeyaSecondaryFilter;
import app.registration.HeyaViewModel;
import app.stats.HeyaStats;

import jp.lanvavex.sumo.R;

/**
 * Edit rows of the followed stables (list_item_heya_edit): unfollow button, name and the drag handle,
 * bound to a HeyaViewModel per row.
 */
public final class HeyaEditAdapter extends EllaroEditAdapter<HeyaStats, RecyclerView.ViewHolder> {
    public HeyaEditAdapter(List<HeyaStats> items, Object owner) {
        super(items, owner);
    }

    @Override
    public final int idOf(HeyaStats item) {
        return item.id;
    }

    @Override
    public final String labelOf(HeyaStats item) {
        return item.name;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_heya_edit, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HeyaStats item = items.get(position);
        EllaroUnregisterBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(holder.itemView);
        }
        // Touching the handle starts dragging the row; a finished unfollow drops the row.
        binding.setItem(new HeyaViewModel(holder.itemView.getContext(), (Repository) owner, item,
                new HeyaPrimaryFilter(() -> dragStarts.onNext(holder)),
                new HeyaSecondaryFilter(() -> {
                    final int at = items.indexOf(item);
                    if (at >= 0) {
                        removeItem(at);
                    }
                })));
        binding.executePendingBindings();
    }
}
