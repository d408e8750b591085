/*
 * Fills each edit row for a followed birthplace. EllaroEditAdapter inflates
 * list_item_birthplace_edit and calls bind with the row's drag and removal callbacks, and bind
 * hands them to the view model through the two filters.
 */
package app.adapter;

import android.view.View;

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
        // These ids make up getIds, the list of ids in the edited order.
        return item.id;
    }

    @Override
    public final int rowLayout() {
        return R.layout.list_item_birthplace_edit;
    }

    @Override
    public final void bind(View row, HeyaStats item, Runnable startDrag, Runnable drop) {
        // A recycled row already carries its binding, so DataBindingUtil.bind runs only for a
        // freshly inflated row.
        TouchableRowBinding binding = DataBindingUtil.getBinding(row);
        if (binding == null) {
            binding = DataBindingUtil.bind(row);
        }
        // owner must be a Repository, or this cast throws ClassCastException.
        binding.setViewModel(new BirthPlaceViewModel(row.getContext(), (Repository) owner, item,
                new BirthPlacePrimaryFilter(startDrag), new BirthPlaceSecondaryFilter(drop)));
        binding.executePendingBindings();
    }
}
