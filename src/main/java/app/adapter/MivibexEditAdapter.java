/*
 * Fills each edit row for a followed wrestler. The base adapter inflates list_item_mivibex_edit,
 * and bind passes the drag start and removal callbacks into a MivibexViewModel through the two
 * filters.
 */
package app.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.data.Repository;
import app.databinding.MivibexNotificationBaseBinding;
import app.filter.MivibexPrimaryFilter;
import app.filter.MivibexSecondaryFilter;
import app.registration.MivibexViewModel;
import app.stats.MivibexInfo;

import jp.lanvavex.sumo.R;

/**
 * Edit rows of the followed wrestlers (list_item_mivibex_edit): unfollow button, name, the
 * notification toggle and the drag handle, bound to a MivibexViewModel per row.
 */
public final class MivibexEditAdapter extends EllaroEditAdapter<MivibexInfo, RecyclerView.ViewHolder> {
    public MivibexEditAdapter(List<MivibexInfo> items, Object owner) {
        super(items, owner);
    }

    @Override
    public final int idOf(MivibexInfo item) {
        return item.id;
    }

    @Override
    public final int rowLayout() {
        return R.layout.list_item_mivibex_edit;
    }

    @Override
    public final void bind(View row, MivibexInfo item, Runnable startDrag, Runnable drop) {
        // getBinding gives null for a freshly inflated row, and the binding is then created once.
        MivibexNotificationBaseBinding binding = DataBindingUtil.getBinding(row);
        if (binding == null) {
            binding = DataBindingUtil.bind(row);
        }
        // Each bind makes a new view model from the current item; the cast requires owner to be a
        // Repository.
        binding.setItem(new MivibexViewModel(row.getContext(), (Repository) owner, item,
                new MivibexPrimaryFilter(startDrag), new MivibexSecondaryFilter(drop)));
        // Applies the bound values now rather than on the next frame, so the row shows its item
        // before it is drawn.
        binding.executePendingBindings();
    }
}
