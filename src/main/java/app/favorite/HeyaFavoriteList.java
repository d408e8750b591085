/*
 * Supplies the heya sources that FavoriteList.loadItems combines. fetchItems returns the full heya
 * list and is used only when no items are cached. createSortedSource maps the component's heyaList
 * result through a Mapper.
 */
package app.favorite;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.eventstore.Mapper;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.Heya;

/**
 * Model class for the list of heya follow states.
 */
public final class HeyaFavoriteList extends FavoriteList<Heya> {
    /**
     * Constructor.
     *
     * @param context {@link Context} instance
     */
    public HeyaFavoriteList(final Context context) {
        super(context);
    }

    @Override
    public final Single<List<Heya>> fetchItems() {
        return SumoApplication.getComponent(context).getHeyaList();
    }

    @Override
    public final SingleMap createSortedSource() {
        final Single selection = SumoApplication.getComponent(context).heyaList();
        final Mapper mapper = new Mapper(9);
        // This has the same shape as the birthplace list; only the source call and the mapper
        // differ.
        return new SingleMap<>(selection, mapper);
    }
}
