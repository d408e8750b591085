package app.registration;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.data.Repository;
import app.ellaro.EllaroCategory;
import app.stats.MivibexInfo;

import java.util.List;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.OrderedEditList;

/**
 * Mivibex list screen. The edit source sends the ids in the order the caller gives.
 */
public final class MivibexPresenter extends ListPresenter<MivibexInfo> {

    public MivibexPresenter(Context context, Repository repository)
    {
        super(context, repository, EllaroCategory.Mivibex);
    }

    @Override
    public final Single createEditSource(Context context, List<Integer> list) {
        SumoApplication instance = SumoApplication.instance;
        // The application context must be a SumoApplication, or this cast throws
        // ClassCastException.
        return ((SumoApplication)context.getApplicationContext()).component
                .mivibexEdit(new OrderedEditList(list));
    }


    @Override
    public final SingleMap createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        Single stream = ((SumoApplication) context.getApplicationContext())
                        .component
                        .mivibexList();
        // The raw mivibex stream is wrapped so that subscribers receive it as a list source.
        return new SingleMap<>(
                stream,
                new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(12));
    }
}
