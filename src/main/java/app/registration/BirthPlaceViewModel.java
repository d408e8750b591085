/*
 * One followed birth-place row: it keeps the HeyaStats item, shows its name as the label, and
 * gives ListViewModel a tracking event and an unfollow request for the item's id.
 */
package app.registration;

import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import app.data.Repository;
import app.filter.BirthPlacePrimaryFilter;
import app.filter.BirthPlaceSecondaryFilter;
import app.ellaro.EllaroCategory;
import app.stats.HeyaStats;
import app.tracking.TrackingItem;

import com.bugsnag.android.c2_2;

import jp.lanvavex.sumo.app.application.SumoApplication;

public final class BirthPlaceViewModel extends ListViewModel {
    public final HeyaStats item;
    public final String label;

    public BirthPlaceViewModel(
            Context context,
            Repository ellaro,
            HeyaStats item,
            BirthPlacePrimaryFilter primaryFilter,
            BirthPlaceSecondaryFilter secondaryFilter)
    {
        super(context, ellaro, primaryFilter, secondaryFilter);

        this.item = item;
        this.label = item.name;
    }

    @Override
    public final TrackingItem createEvent() {
        // Built from the BirthPlace category and this row's item id.
        return c2_2.z(EllaroCategory.BirthPlace, item.id);
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        // ListViewModel.refresh subscribes to this Completable, so a refresh on this row sends the
        // unfollow for item.id.
        return ((SumoApplication) context.getApplicationContext()).component.unfollowBirthplace(item.id);
    }
}
