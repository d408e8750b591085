package app.registration;

import android.content.Context;

import app.data.Repository;
import app.ellaro.EllaroCategory;
import app.reactive.DataSource;
import app.reactive.ItemStream;
import app.source.ListSource;
import app.stats.HeyaStats;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.OrderedEditList;

/**
 * Birth-place list screen. The edit source sends the ids in the order the caller gives.
 */
public final class BirthPlacePresenter extends ListPresenter<HeyaStats> {
    public BirthPlacePresenter(Context context, Repository repository) {
        super(context, repository, EllaroCategory.BirthPlace);
    }


    @Override
    public final DataSource createEditSource(Context context, List<Integer> list) {
        SumoApplication instance = SumoApplication.instance;
        // The application context must be a SumoApplication, or this cast throws
        // ClassCastException.
        return ((SumoApplication)context.getApplicationContext()).component
                .birthPlaceEdit(new OrderedEditList(list));
    }


    @Override
    public final ListSource createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        ItemStream stream = ((SumoApplication) context.getApplicationContext())
                        .component
                        .birthPlaceList();
        // The raw stream is wrapped so that subscribers receive it as a list source.
        return new ListSource<>(
                stream,
                new com.contentful.java.cda.rich.c_2(13));
    }
}
