/*
 * Supplies the birthplace sources that FavoriteList.loadItems combines. fetchItems returns the
 * full birthplace list and is used only when no items are cached. createSortedSource returns the
 * component's birthPlaceList result passed through a ResultMapper.
 */
package app.favorite;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.eventstore.ResultMapper;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.Birthplace;

/**
 * Model class for the list of birthplace follow states.
 */
public final class BirthplaceFavoriteList extends FavoriteList<Birthplace> {
    /**
     * Constructor.
     *
     * @param context {@link Context} instance
     */
    public BirthplaceFavoriteList(final Context context) {
        super(context);
    }

    @Override
    public final Single<List<Birthplace>> fetchItems() {
        return SumoApplication.getComponent(context).getBirthplaces();
    }

    @Override
    public final SingleMap createSortedSource() {
        final Single selection = SumoApplication.getComponent(context).birthPlaceList();
        final ResultMapper mapper = new ResultMapper(6);
        // The mapping runs only once the returned Single is subscribed, which loadItems does.
        return new SingleMap<>(selection, mapper);
    }
}
