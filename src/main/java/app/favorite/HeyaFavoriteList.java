package app.favorite;

import android.content.Context;

import app.eventstore.Mapper;
import app.rx.ValueTask;
import app.single.SortedSource;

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
    public final ValueTask<List<Heya>> fetchItems() {
        // Called only when FavoriteList has no cached item list.
        return SumoApplication.getComponent(context).getHeyaList();
    }

    @Override
    public final SortedSource createSortedSource() {
        // Raw types are used, so the selection type is not checked at compile time.
        final ValueTask selection = SumoApplication.getComponent(context).getHeyaSelection();
        final Mapper mapper = new Mapper(9);
        return new SortedSource<>(selection, mapper);
    }
}
