package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.Repository;
import app.databinding.TouchableRowBinding;
import app.filter.BirthPlacePrimaryFilter;
import app.filter.BirthPlaceSecondaryFilter;
import app.registration.BirthPlaceViewModel;
import app.stats.HeyaStats;

import jp.lanvavex.sumo.R;

/**
 * Edit rows of the followed birthplaces (list_item_birthplace_edit): unfollow button, name and the
 * drag handle, bound to a BirthPlaceViewModel per row.
 */
public final class BirthplaceEditAdapter extends EllaroEditAdapter<HeyaStats, RecyclerView.ViewHolder> {
    public BirthplaceEditAdapter(List<HeyaStats> items, Object owner) {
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
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_birthplace_edit, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HeyaStats item = items.get(position);
        TouchableRowBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(holder.itemView);
        }
        // Touching the handle starts dragging the row; a finished unfollow drops the row.
        binding.setViewModel(new BirthPlaceViewModel(holder.itemView.getContext(), (Repository) owner, item,
                new BirthPlacePrimaryFilter(() -> dragStarts.onNext(holder)),
                new BirthPlaceSecondaryFilter(() -> {
                    final int at = items.indexOf(item);
                    if (at >= 0) {
                        removeItem(at);
                    }
                })));
        binding.executePendingBindings();
    }
}
