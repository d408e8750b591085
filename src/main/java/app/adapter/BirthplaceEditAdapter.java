package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.stats.BirthplaceInfo;

/**
 * Edit rows of the followed birthplaces, by name.
 */
public final class BirthplaceEditAdapter extends EllaroEditAdapter<BirthplaceInfo, RecyclerView.ViewHolder> {
    public BirthplaceEditAdapter(List<BirthplaceInfo> items, Object owner) {
        super(items, owner);
    }

    @Override
    public final int idOf(BirthplaceInfo item) {
        return item.id;
    }

    @Override
    public final String labelOf(BirthplaceInfo item) {
        return item.name;
    }
}
