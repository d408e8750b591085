package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.stats.HeyaStats;

/**
 * Edit rows of the followed birthplaces, by name.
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
}
