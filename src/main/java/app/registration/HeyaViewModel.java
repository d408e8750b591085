/*
 * One followed heya row: it keeps the HeyaStats item, uses its name as the label, and gives
 * ListViewModel a tracking event and an unfollow request for the heya's id.
 */
package app.registration;

import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.data.Repository;
import app.filter.HeyaPrimaryFilter;
import app.filter.HeyaSecondaryFilter;
import app.ellaro.EllaroCategory;
import app.stats.HeyaStats;
import app.tracking.TrackingItem;

import com.bugsnag.android.c2_2;

import jp.lanvavex.sumo.app.application.SumoApplication;

public final class HeyaViewModel extends ListViewModel {
    public final HeyaStats item;
    public final String label;

    public HeyaViewModel(
            Context context, Repository ellaro, HeyaStats item, HeyaPrimaryFilter primaryFilter,
            HeyaSecondaryFilter secondaryFilter)
    {
        super(context, ellaro, primaryFilter, secondaryFilter);

        this.item = item;
        this.label = item.name;
    }

    @Override
    public final TrackingItem createEvent() {
        // The event is built from the Heya category and this heya's id.
        return c2_2.z(EllaroCategory.Heya, item.id);
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        SumoApplication application = (SumoApplication) context.getApplicationContext();
        // This is the Completable that ListViewModel.refresh runs, so refreshing this row
        // unfollows the heya.
        return application.component.unfollowHeya(item.id);
    }
}
