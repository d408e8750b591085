/*
 * Fills each edit row for a followed stable. The base adapter inflates list_item_heya_edit, and
 * bind hands the row's drag start and removal callbacks to a HeyaViewModel through the two
 * filters.
 */
package app.adapter;

import android.view.View;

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
    public final int rowLayout() {
        return R.layout.list_item_heya_edit;
    }

    @Override
    public final void bind(View row, HeyaStats item, Runnable startDrag, Runnable drop) {
        // Reuses the binding on a recycled row and creates one only for a new row.
        EllaroUnregisterBinding binding = DataBindingUtil.getBinding(row);
        if (binding == null) {
            binding = DataBindingUtil.bind(row);
        }
        // A new view model is made on every bind, so no state from the row's previous item carries
        // over; owner must be a Repository.
        binding.setItem(new HeyaViewModel(row.getContext(), (Repository) owner, item,
                new HeyaPrimaryFilter(startDrag), new HeyaSecondaryFilter(drop)));
        binding.executePendingBindings();
    }
}
