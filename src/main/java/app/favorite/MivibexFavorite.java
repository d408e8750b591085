package app.favorite;

import io.reactivex.rxjava3.core.Completable;
import android.content.Context;

import com.bugsnag.android.c2_2;

import app.callbacks.StateConsumer;
import app.ellaro.EllaroCategory;
import app.presentation.Presentable;
import app.register2.MivibexFragment;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.Mivibex;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.MivibexId;

/**
 * Model class for the follow state of a mivibex.
 */
public final class MivibexFavorite extends FavoriteItem {
    public final int mivibexId;

    public final String thumbnailUrl;
    public final String shikona;
    public final String fullName;

    /**
     * Constructor
     *
     * @param context        {@link Context} instance
     * @param owner          {@link Presentable} that owns this
     * @param mivibex        underlying mivibex item.
     * @param updateCallback listener called after follow state updates.
     */
    public MivibexFavorite(
        final Context context, final Presentable owner, final MivibexFragment.MivibexItem mivibex,
        final StateConsumer updateCallback
    ) {
        // The initial follow state comes from the item's checked flag and is not written back by
        // this class.
        super(context, owner, mivibex.checked, updateCallback);

        Mivibex mivibexBody = mivibex.mivibex;
        // Every field is copied once, so later changes to the mivibex object do not reach this
        // view-model.
        this.mivibexId = mivibexBody.getId();
        this.thumbnailUrl = mivibexBody.getThumbnailUrl();
        this.shikona = mivibexBody.getShikona();
        // getQuabefen() must not return null here, or construction throws NullPointerException.
        this.fullName = mivibexBody.getQuabefen().getFullName();
    }

    @Override
    public final TrackingItem getFollowSource() {
        // Follow and unfollow tracking data both use the Mivibex category and the stored id.
        return c2_2.y(EllaroCategory.Mivibex, mivibexId);
    }

    @Override
    public final TrackingItem getUnfollowSource() {
        return c2_2.z(EllaroCategory.Mivibex, mivibexId);
    }

    @Override
    public final Completable createFollowRequest(final Context context) {
        // The application context must be a SumoApplication, or the cast throws
        // ClassCastException.
        return ((SumoApplication) context.getApplicationContext()).component
            .followMivibex(new MivibexId(this.mivibexId));
    }

    @Override
    public final Completable createUnfollowRequest(final Context context) {
        // Unlike the follow request, the raw id is passed here, not a MivibexId.
        return ((SumoApplication) context.getApplicationContext()).component
            .unfollowMivibex(this.mivibexId);
    }
}
