/*
 * Supplies the birth-place list screen's data sources, the list load and the reorder edit, from
 * the component held by the SumoApplication behind the given context.
 */
package app.registration;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.data.Repository;
import app.ellaro.EllaroCategory;
import app.stats.HeyaStats;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.OrderedEditList;

public final class BirthPlacePresenter extends ListPresenter<HeyaStats> {
    public BirthPlacePresenter(Context context, Repository repository) {
        super(context, repository, EllaroCategory.BirthPlace);
    }


    @Override
    public final Single createEditSource(Context context, List<Integer> list) {
        SumoApplication instance = SumoApplication.instance;
        // The application context must be a SumoApplication, or this cast throws
        // ClassCastException; the ids reach the edit in the order given.
        return ((SumoApplication)context.getApplicationContext()).component
                .birthPlaceEdit(new OrderedEditList(list));
    }


    @Override
    public final SingleMap createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        Single stream = ((SumoApplication) context.getApplicationContext())
                        .component
                        .birthPlaceList();
        // The list stream is wrapped in a map step, so ListPresenter.refresh receives the mapped
        // value rather than the raw list result.
        return new SingleMap<>(
                stream,
                new com.contentful.java.cda.rich.CdaRichMiscDispatcher(13));
    }
}
