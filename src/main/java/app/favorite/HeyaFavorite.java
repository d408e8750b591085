package app.favorite;

import io.reactivex.rxjava3.core.Completable;
import android.content.Context;

import com.bugsnag.android.c2_2;

import app.util.function.ValueConsumer;
import app.ellaro.EllaroCategory;
import app.presentation.Presentable;
import app.register.HeyaAdapter;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.heya.HeyaId;

/**
 * Model class for the follow state of a stable.
 */
public final class HeyaFavorite extends FavoriteItem {
    public final HeyaAdapter.HeyaItem heya;

    public final String name;

    /**
     * Constructor
     *
     * @param context        {@link Context} instance
     * @param owner          {@link Presentable} that owns this
     * @param heya           underlying heya item.
     * @param updateCallback callback called after following state is updated.
     */
    public HeyaFavorite(
        final Context context, final Presentable owner, final HeyaAdapter.HeyaItem heya,
        final ValueConsumer updateCallback
    ) {
        // The initial follow state is read once from the heya item's selected flag. This class
        // never writes it back.
        super(context, owner, heya.selected, updateCallback);

        this.heya = heya;
        // The name is copied once, so later changes to the underlying heya do not reach this
        // field.
        this.name = heya.heya.getName();
    }

    @Override
    public final TrackingItem getFollowSource() {
        // Follow and unfollow tracking data both carry the Heya category and the same heya id.
        return c2_2.y(EllaroCategory.Heya, heya.heya.getId());
    }

    @Override
    public final TrackingItem getUnfollowSource() {
        return c2_2.z(EllaroCategory.Heya, heya.heya.getId());
    }

    @Override
    public final Completable createFollowRequest(final Context context) {
        // The application context must be a SumoApplication, or the cast throws
        // ClassCastException.
        return ((SumoApplication) context.getApplicationContext()).component
            .followHeya(new HeyaId(heya.heya.getId()));
    }

    @Override
    public final Completable createUnfollowRequest(final Context context) {
        // Unlike the follow request, the raw id is passed here, not a HeyaId.
        return ((SumoApplication) context.getApplicationContext()).component
            .unfollowHeya(heya.heya.getId());
    }
}
