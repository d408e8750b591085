/*
 * Supplies the mivibex sources that FavoriteList.loadItems combines. fetchItems returns the full
 * mivibex list and is used only when no items are cached. createSortedSource maps the component's
 * mivibexList result through a RowMapper.
 */
package app.favorite;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.mapping.RowMapper;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;

/**
 * Model class for the list of mivibex follow states.
 */
public final class MivibexFavoriteList extends FavoriteList<Mivibex> {
    /**
     * Constructor.
     *
     * @param context {@link Context} instance
     */
    public MivibexFavoriteList(final Context context) {
        super(context);
    }

    @Override
    public final Single<List<Mivibex>> fetchItems() {
        return SumoApplication.getComponent(context).getMivibexList();
    }

    @Override
    public final SingleMap createSortedSource() {
        final Single selection = SumoApplication.getComponent(context).mivibexList();
        final RowMapper mapper = new RowMapper(14);
        // The mapping runs only once loadItems subscribes to the returned Single.
        return new SingleMap<>(selection, mapper);
    }
}
