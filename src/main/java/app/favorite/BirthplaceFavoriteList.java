package app.favorite;

import android.content.Context;

import app.eventstore.ResultMapper;
import app.rx.ValueTask;
import app.single.SortedSource;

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
    public final ValueTask<List<Birthplace>> fetchItems() {
        // Returns a new task. FavoriteList.loadItems calls this only when no item list is cached.
        return SumoApplication.getComponent(context).getBirthplaces();
    }

    @Override
    public final SortedSource createSortedSource() {
        // Raw types are used, so the selection's element type is not checked at compile time.
        final ValueTask selection = SumoApplication.getComponent(context).getBirthplaceSelection();
        final ResultMapper mapper = new ResultMapper(6);
        // The sorted source pairs the repository selection with the mapper given here.
        return new SortedSource<>(selection, mapper);
    }
}
