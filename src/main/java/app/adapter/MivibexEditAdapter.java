package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.stats.MivibexInfo;

/**
 * Edit rows of the followed wrestlers, by ring name.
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
}
