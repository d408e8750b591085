/*
 * Binds one birthplace entry of the follow list to the shared follow/unfollow flow in
 * FavoriteItem. The base constructor seeds the following flag from the item's selected state, and
 * the display name is copied once when the object is built. The four overrides supply tracking
 * data and request Completables, all keyed by the birthplace id. The requests come from the
 * application component, so the context's application context must be a SumoApplication or the
 * cast throws.
 */
package app.favorite;

import io.reactivex.rxjava3.core.Completable;
import android.content.Context;

import com.bugsnag.android.c2_2;

import app.ellaro.EllaroCategory;
import app.presentation.Presentable;
import app.register.BirthplaceAdapter;
import app.register.SelectionListener;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace.BirthplaceId;

/**
 * Model class for the follow state of a birthplace.
 */
public final class BirthplaceFavorite extends FavoriteItem {
    public final String name;
    public final BirthplaceAdapter.BirthplaceItem birthplace;

    /**
     * Constructor
     *
     * @param context        {@link Context} instance
     * @param owner          {@link Presentable} that owns this
     * @param birthplace     underlying birthplace item.
     * @param updateCallback callback called after following state is updated.
     */
    public BirthplaceFavorite(
        final Context context, final Presentable owner, final BirthplaceAdapter.BirthplaceItem birthplace,
        final SelectionListener updateCallback
    ) {
        super(context, owner, birthplace.selected, updateCallback);

        this.birthplace = birthplace;
        this.name = birthplace.birthplace.getName();
    }

    @Override
    public final TrackingItem getFollowSource() {
        // Follow and unfollow tracking data both pair the BirthPlace category with the same
        // birthplace id. Only the c2_2 call differs between them.
        return c2_2.y(EllaroCategory.BirthPlace, birthplace.birthplace.getId());
    }

    @Override
    public final TrackingItem getUnfollowSource() {
        return c2_2.z(EllaroCategory.BirthPlace, birthplace.birthplace.getId());
    }

    @Override
    public final Completable createFollowRequest(final Context context) {
        return ((SumoApplication) context.getApplicationContext()).component
            .followBirthplace(new BirthplaceId(birthplace.birthplace.getId()));
    }

    @Override
    public final Completable createUnfollowRequest(final Context context) {
        // Unlike the follow request, the raw id is passed here, not wrapped in a BirthplaceId.
        return ((SumoApplication) context.getApplicationContext()).component
            .unfollowBirthplace(birthplace.birthplace.getId());
    }
}
