/*
 * Routes one value to one of ten callback bodies, chosen by the int given at construction, with a
 * single target object as context. Most bodies forward a lifecycle call, dismiss a tagged
 * fragment, run a text filter, or attach a disposable to a fragment. Type 8 turns FCM notification
 * data into a posted system notification whose tap opens the activity resolved from the data's
 * URI. Any other type stores a Long into a Bundle. Each body casts target and the value to its own
 * types, so a mismatch throws ClassCastException.
 */
package app.callbacks;

import io.reactivex.rxjava3.disposables.Disposable;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Filter;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;


import java.net.URI;
import java.util.List;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity;
import jp.lanvavex.sumo.app.activities.detail.ColumnListActivity;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.app.services.FcmIntentService;
import jp.lanvavex.sumo.app.services.NotificationKeys;

import routing.UrlRequester;
import mediacontrol.MediaControllerViewModel;

import app.dispatch.Maybe;
import app.fragments.VoteFragment;
import app.ui.ActionConsumer;
import app.ui.FragmentDismisser;
import app.ui2.ActivityRouter;
import app.video.VideoEventConsumer;
import app.watching.WebViewFragment;
import app.util.function.ValueConsumer;

// Several callbacks in one class; the constructor's type picks the body that runs.
public final class NotificationConsumer implements ValueConsumer {

    public final int type;
    /**
     * Depending on type, this is a list, activity, constraint string, fragment, service or Bundle;
     * type 0 never reads it.
     */
    public final Object target;

    public NotificationConsumer(final Object _target, final int type) {
        this.type = type;
        target = _target;
    }

    @Override
    public final void accept(Object _value) {
        ActivityLifecycleListener lifecycleListener;
        List list;
        String email ;
        ColumnArticleDetailActivity articleDetailActivity;
        ColumnListActivity columnListActivity;
        Filter filter;
        VoteFragment voteFragment;
        URI voteUri;
        LifecycleFragment lifecycleFragment;
        Disposable disposable;
        VideoPlaybackFragment videoPlaybackFragment ;
        MediaControllerViewModel mediaControllerViewModel ;
        FcmIntentService fcmIntentService;
        FcmIntentService.NotificationData notificationData;
        switch (type) {
            case 0:
                lifecycleListener = (ActivityLifecycleListener) _value;
                lifecycleListener.onResume();
                break;
            case 1:
                list = (List) target;
                email = (String) _value;
                // The value is appended to the target list, so duplicates are kept and the order
                // follows the calls.
                list.add(email);
                break;
            case 2:
                articleDetailActivity = (ColumnArticleDetailActivity) target;
                FragmentDismisser.dismissFragment(articleDetailActivity.getSupportFragmentManager(),
                        ColumnArticleDetailActivity.fragmentTag);
                break;
            case 3:
                columnListActivity = (ColumnListActivity) target;
                FragmentDismisser.dismissFragment(columnListActivity.getSupportFragmentManager(),
                        ColumnListActivity.fragmentTag);
                break;
            case 4:
                final String constraint = (String) target;
                filter = (Filter) _value;
                // Target is the constraint and the value is the Filter. Android's Filter runs the
                // filtering off the calling thread and publishes results later, so the list is not
                // yet updated when this returns.
                filter.filter(constraint);
                break;
            case 5:
                voteFragment = (VoteFragment) target;
                voteUri = (URI) _value;
                // The web view is looked up by tag in the parent fragment manager. When no
                // fragment has that tag the result is null and the Maybe skips the URI handoff.
                final WebViewFragment webViewFragment = (WebViewFragment) voteFragment.getParentFragmentManager().findFragmentByTag(VoteFragment.VOTE_FRAGMENT_TAG);
                Maybe.ofNullable(webViewFragment).ifPresent(new ActionConsumer(voteUri, 6));
                break;
            case 6:
                lifecycleFragment = (LifecycleFragment) target;
                disposable = (Disposable) _value;
                lifecycleFragment.addDisposable(disposable);
                break;
            case 7:
                videoPlaybackFragment = (VideoPlaybackFragment) target;
                mediaControllerViewModel = (MediaControllerViewModel) _value;
                // The subscription to speed-button clicks is kept in the fragment's disposables,
                // and each click goes to VideoEventConsumer with type 2.
                videoPlaybackFragment.addDisposable(mediaControllerViewModel.mediaController
                        .getSpeedButtonClickedObservable().subscribe(new VideoEventConsumer(videoPlaybackFragment, 2)));
                break;
            case 8:
                fcmIntentService = (FcmIntentService) target;
                notificationData = (FcmIntentService.NotificationData) _value;
                // The data's hash becomes both the notification id and the PendingIntent request
                // code. Equal data therefore replaces the same notification, while different data
                // gets its own entry and its own intent.
                final int notificationId = notificationData.hashCode();
                final Context context = fcmIntentService.getApplicationContext();
                URI uri = notificationData.uri;
                Intent launchIntent = new Intent(
                        fcmIntentService,
                        ActivityRouter.resolveActivity(uri));
                Bundle bundle = new Bundle();
                bundle.putSerializable(UrlRequester.URI_KEY, uri);
                launchIntent.putExtra(
                        UrlRequester.BUNDLE_KEY,
                        bundle);
                launchIntent.putExtra(
                        NotificationKeys.FROM_NOTIFICATION_KEY,
                        true);
                launchIntent.setAction(Intent.ACTION_VIEW);
                // PendingIntents whose intents differ only in extras count as equal, so the
                // request code keeps each notification's URI bundle separate. FLAG_UPDATE_CURRENT
                // refreshes the extras of a match, and FLAG_IMMUTABLE is added only from API 23,
                // where it exists.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        notificationId,
                        launchIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                                PendingIntent.FLAG_UPDATE_CURRENT);
                // On API 26 and above the notification is shown only if a channel with this id was
                // created beforehand.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(fcmIntentService.getApplicationContext(),
                                "MAIN_NOTIFICATION_CHANNEL");
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setTicker(notificationData.title);
                mBuilder.setContentTitle(notificationData.title);
                mBuilder.setContentText(notificationData.body);
                mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
                // setDefaults(DEFAULT_LIGHTS) above also sets Notification.FLAG_SHOW_LIGHTS.
                mBuilder.setAutoCancel(true);
                // The cast assumes R.drawable.icon resolves to a BitmapDrawable; any other
                // drawable type throws ClassCastException here.
                Bitmap largeIcon = ((BitmapDrawable) fcmIntentService.getApplication().getResources().getDrawable(R.drawable.icon, null)).getBitmap();
                mBuilder.setSmallIcon(R.drawable.ic_stat_notify_small);
                mBuilder.setColor(androidx.core.content.ContextCompat.getColor(fcmIntentService.getApplicationContext(), R.color.purple_light));
                mBuilder.setLargeIcon(largeIcon);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(fcmIntentService);
                Notification notification = mBuilder.build();
                // The tag and the id together name the notification. Cancel and notify must both
                // use "FcmIntentService" with notificationId, or they address different entries.
                // A notification flagged for the side channel goes there instead of being posted.
                notificationManager.notify("FcmIntentService", notificationId, notification);
                break;
            // Target must be a Bundle and the value a Long; unboxing a null value throws
            // NullPointerException.
            default:
                ((Bundle) target).putLong("value", (Long) _value);
                break;
        }
    }
}
