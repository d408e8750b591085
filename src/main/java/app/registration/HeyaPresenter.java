/*
 * Supplies the heya list screen's data sources from the application component: heyaList for
 * loading and heyaEdit for saving a new order of ids.
 */
package app.registration;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.data.Repository;
import app.eventstore.ResultMapper;
import app.ellaro.EllaroCategory;
import app.stats.HeyaStats;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.OrderedEditList;

public final class HeyaPresenter extends ListPresenter<HeyaStats> {
    public HeyaPresenter(Context context, Repository c)
    {
        super(context, c, EllaroCategory.Heya);
    }


    @Override
    public final Single createEditSource(Context context, List<Integer> list) {
        SumoApplication instance = SumoApplication.instance;
        // Throws ClassCastException if the application context is not a SumoApplication.
        SumoApplication application = (SumoApplication) context.getApplicationContext();
        return application.component.heyaEdit(new OrderedEditList(list));
    }


    @Override
    public final SingleMap createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        SumoApplication application = (SumoApplication) context.getApplicationContext();
        Single stream = application.component.heyaList();
        // Each loaded value passes through ResultMapper before the callbacks in
        // ListPresenter.refresh see it.
        return new SingleMap<>(
                stream,
                new ResultMapper(5));
    }
}
