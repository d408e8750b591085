/*
 * Packs several small callbacks into one class, and the integer kind given at construction picks
 * each one's behaviour. The same instance can serve as an RxJava consumer, predicate or mapping
 * function, a database operation, or a component factory. Each interface method switches on kind,
 * and any kind not listed in a switch falls to that method's default branch, so a kind only makes
 * sense for the methods its caller actually invokes. The predicates mostly filter
 * ActivityResultEvent values by request code. The functions turn cursors, results, errors and
 * player states into the value the next stream step expects.
 */
package app.eventstore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import android.database.Cursor;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.net.URI;
import java.util.concurrent.ScheduledExecutorService;

import app.callbacks.ActivityResultEvent;
import app.components.ComponentContainer;
import app.components.ComponentFactory;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.fragments.LocationPermissionFragment;
import app.fragments.VoteFragment;
import app.playback.PlayState;
import app.playback.VideoPlayer;
import app.playback.VideoPlayerImpl;
import app.ui.AdsActivityDelegate;
import app.watching.WebViewFragment;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity;
import jp.lanvavex.sumo.app.activities.detail.TicketActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoInfoResponse;
import jp.lanvavex.sumo.app.contents.parts.video.VideoErrorType;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;

public final class ActionCallbacks implements EventStore.DatabaseOperation, Consumer, Predicate, Function, ComponentFactory {

    /**
     * Picks the branch in every interface method and never changes after construction.
     */
    public final int kind;

    /**
     * The argument is stored as kind without any check, so an unlisted value quietly selects each
     * method's default branch.
     */
    public ActionCallbacks(int version) {
        this.kind = version;
    }

    @Override
    public void accept(Object o) {
        // Each branch casts its argument before anything else. If the stream delivers a different
        // type, for example a non-Throwable to the default branch, the cast throws
        // ClassCastException.
        switch (kind) {
            case 1: {
                Boolean enabled = (Boolean) o;
                AdsActivityDelegate.logger.getClass();
                return;
            }
            case 5: {
                Integer position = (Integer) o;
                Logger logger = PortalActivity.LOG;
                return;
            }
            case 13: {
                Throwable error = (Throwable) o;
                return;
            }
            case 14: {
                Throwable error = (Throwable) o;
                Logger log = VideoPlaybackFragment.LOG;
                return;
            }
            default: {
                Throwable error = (Throwable) o;
                Logger log = VideoPlaybackFragment.LOG;
                return;
            }
        }
    }

    @Override
    public boolean test(Object o) {
        // Each case casts o and then compares it. An argument of the wrong type throws at the cast
        // instead of returning false.
        switch (kind) {
            case 2:
                ActivityResultEvent callbackEvent = (ActivityResultEvent) o;
                Logger logger = KantoseishinVoteActivity.logger;
                return callbackEvent.requestCode == R.id.kantoseishin_geofence_callback;
            case 4:
                ActivityResultEvent callbackEvent0 = (ActivityResultEvent) o;
                String fragmentTag = VideoActivity.fragmentTag;
                return callbackEvent0.requestCode == R.id.video_fragment_orientation_changed_callback;
            case 6:
                ActivityResultEvent callbackEvent1 = (ActivityResultEvent) o;
                Logger log = WithNavigationActivity.log;
                // This case also requires an OK result, so a cancelled return from the web screen
                // is filtered out even when the request code matches.
                return callbackEvent1.isResultOk() && callbackEvent1.requestCode == R.id.with_navigation_activity_web_callback;
            case 10:
                ActivityResultEvent callbackEvent2 = (ActivityResultEvent) o;
                Logger permissionLog = LocationPermissionFragment.LOG;
                return callbackEvent2.requestCode == LocationPermissionFragment.REQUEST_CODE;
            case 17:
                PlayState playState = (PlayState) o;
                Logger playerLogger = VideoPlayerImpl.logger;
                // Every state except UNPREPARED passes, so a player that has started preparing, or
                // is further along, gets through.
                return playState != PlayState.UNPREPARED;
            default:
                // Inverts the Boolean, so only false values pass. A null Boolean throws
                // NullPointerException when unboxed.
                Boolean b = (Boolean) o;
                return !b;
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                Cursor cursor = (Cursor) o;
                // Reads only the first row: column 0 as a long, or 0 when the cursor has no rows.
                // An empty result and a stored 0 therefore give the same value, and any further
                // rows are ignored.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            case 3:
                ActivityResultEvent callbackEvent = (ActivityResultEvent) o;
                String fragmentTag = TicketActivity.fragmentTag;
                // The value extracted from the result's data intent is fetched with get() and cast
                // to URI.
                return (URI) WebViewFragment.uriFromIntent(callbackEvent.data).get();
            case 7:
                Throwable error = (Throwable) o;
                Logger logger = FeatureVideoFragment.logger;
                // Replaces any upstream error with a NO_VIDEO_INFO failure wrapped in a Single, so
                // downstream sees one error type whatever the cause.
                return Single.error(new VideoErrorType.VideoErrorException(VideoErrorType.NO_VIDEO_INFO));
            case 8:
                // Wraps a possibly null response, so a missing video info becomes an empty Maybe
                // instead of a null in the stream.
                return Maybe.ofNullable((TorikumiVideoInfoResponse) o);
            case 9:
                TorikumiVideoInfoResponse response = (TorikumiVideoInfoResponse) o;
                return response.getShareMessage();
            case 11:
                androidx.fragment.app.Fragment activity = (androidx.fragment.app.Fragment) o;
                Logger log = VoteFragment.LOG;
                // The fragment is cast to WebViewFragment, and any other fragment type throws
                // ClassCastException.
                return (WebViewFragment) activity;
            case 12:
                Observable zenvero = (Observable) o;
                // Takes the value returned by head() on the observable and casts it to Zenvero.
                Zenvero zenvero0 = (Zenvero) zenvero.head();
                return zenvero0;
            case 15:
                VideoPlayer player = (VideoPlayer) o;
                return player.observePreparationState();
            default:
                PlayState playState = (PlayState) o;
                // True only for COMPLETED. Every other play state maps to false.
                return playState == PlayState.COMPLETED;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                // Kind 0 ignores the container and returns the executor held by
                // ExecutorsRegistrar.a. Every other kind passes the container to
                // FirebaseMessagingRegistrar.a.
                ScheduledExecutorService service = (ScheduledExecutorService) ExecutorsRegistrar.a.get();
                return service;
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }
}
