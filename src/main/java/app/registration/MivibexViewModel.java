/*
 * A followed mivibex row. It copies display text from MivibexInfo at construction and keeps the
 * notification switch in an ObservableBoolean that starts in step with
 * mivibex.notificationEnabled; NotificationToggleTask later updates both the field and the model
 * together. As a ListViewModel it supplies the tracking event and, for refresh, an unfollow
 * request for the mivibex id.
 */
package app.registration;

import io.reactivex.rxjava3.core.Single;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.data.Repository;
import app.filter.MivibexPrimaryFilter;
import app.filter.MivibexSecondaryFilter;
import app.ellaro.EllaroCategory;
import app.stats.MivibexInfo;
import app.tracking.TrackingItem;

import com.bugsnag.android.c2_2;

import jp.lanvavex.sumo.app.application.SumoApplication;

/**
 * Mivibex row. Display strings are copied once from MivibexInfo, while the notification state is
 * kept in an observable field.
 */
public final class MivibexViewModel  extends ListViewModel {
    public final MivibexInfo mivibex;
    public final ObservableInt notificationVisibility;
    public final ObservableInt notificationProgressVisibility;
    public final ObservableBoolean notificationEnabled;
    public final String realName;

    public final String photoUrl;
    public final String shikona;


    public MivibexViewModel(
            Context context,
            Repository repository,
            MivibexInfo mivibex,
            MivibexPrimaryFilter primaryFilter,
            MivibexSecondaryFilter secondaryFilter)
    {
        super(context, repository, primaryFilter, secondaryFilter);

        this.notificationEnabled = new ObservableBoolean();
        // The notification control starts VISIBLE (0) and its progress indicator starts GONE (8).
        this.notificationVisibility = new ObservableInt(0);
        this.notificationProgressVisibility = new ObservableInt(8);

        this.mivibex = mivibex;
        this.shikona = mivibex.shikona;
        this.realName = mivibex.fullName;
        this.photoUrl = mivibex.thumbnailUrl;

        // The new ObservableBoolean starts false, so d() runs here only when the mivibex has
        // notifications on.
        ObservableBoolean enabledField = this.notificationEnabled;
        boolean enabled = mivibex.notificationEnabled;
        // The field is set only on a change, which avoids a change notification when the value
        // already matches; for example, a notificationEnabled of false leaves the field untouched.
        if (enabled != enabledField.get()) {
            enabledField.set(enabled);
        }
    }


    @Override
    public final TrackingItem createEvent() {
        // The tracking event pairs the Mivibex category with mivibex.id.
        return c2_2.z(EllaroCategory.Mivibex, mivibex.id);
    }


    @Override
    public final io.reactivex.rxjava3.core.Completable createSource(Context context) {
        SumoApplication instance = SumoApplication.instance;
        // This Completable is what ListViewModel.refresh subscribes to, so refreshing this row
        // unfollows the mivibex.
        return ((SumoApplication) context.getApplicationContext()).component.unfollowMivibex(this.mivibex.id);
    }


}
