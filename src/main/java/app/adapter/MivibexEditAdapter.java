package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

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
    public final String labelOf(MivibexInfo item) {
        return item.shikona;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mivibex_edit, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MivibexInfo item = items.get(position);
        MivibexNotificationBaseBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding == null) {
            binding = DataBindingUtil.bind(holder.itemView);
        }
        // Touching the handle starts dragging the row; a finished unfollow drops the row.
        binding.setItem(new MivibexViewModel(holder.itemView.getContext(), (Repository) owner, item,
                new MivibexPrimaryFilter(() -> dragStarts.onNext(holder)),
                new MivibexSecondaryFilter(() -> {
                    final int at = items.indexOf(item);
                    if (at >= 0) {
                        removeItem(at);
                    }
                })));
        binding.executePendingBindings();
    }
}
