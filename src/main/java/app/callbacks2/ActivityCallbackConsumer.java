/*
 * Runs one callback action, chosen by the kind code given at construction, on the stored target
 * using the value it receives. Each branch casts the target and the value to the types that branch
 * expects, so a consumer built with the wrong target or fed the wrong value throws
 * ClassCastException. Kinds 0 to 6 act on ticket, video, welcome and birthplace screens, a
 * toolbar, a launch task or an image view. Kind 7 puts a "label" string into a Bundle, and case 3
 * uses this class itself with kind 7 to fill its analytics bundle. Any other kind passes the value
 * to an RxJava ObservableEmitter.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.net.URI;

import app.callbacks.NotificationConsumer;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.functions.DispatchFunction;
import app.ellaro.EllaroCategory;
import image.ImageLoader;
import image.ImageRequestBuilder;
import routing.UrlRequester;
import app.shortcut.ShortcutType;
import app.tracking.TrackingEvent;
import app.tracking.AnalyticsTracker;
import app.ui.DefaultToolbarFragment;
import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import ellaro.BirthplaceFragment;

import jp.lanvavex.sumo.app.activities.detail.HeyaBirthplaceDalrenoActivity;
import jp.lanvavex.sumo.app.activities.detail.TicketActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateUserTask;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.domain.information.InformationCheckedAt;

import org.joda.time.DateTime;
import org.slf4j.Logger;

public final class ActivityCallbackConsumer implements ValueConsumer {

    /**
     * Selects the branch in accept; any value outside 0 to 7 falls through to the emitter branch.
     */
    public final int kind;
    /**
     * The object the action is applied to; its required type depends on kind, for example a
     * TicketActivity for 0 or a Bundle for 7.
     */
    public final Object target;

    public ActivityCallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (this.kind) {
            case 0: {
                androidx.fragment.app.FragmentActivity ticketActivity = (TicketActivity) target;
                // The status code is not read; any value dismisses the fragment tagged
                // TicketActivity.fragmentTag.
                Integer statusCode = (Integer) param;
                String tag = TicketActivity.fragmentTag;
                FragmentDismisser.dismissFragment(ticketActivity.getSupportFragmentManager(), TicketActivity.fragmentTag);
                break;
            }
            case 1: {
                VideoActivity videoActivity = (VideoActivity) target;
                VideoPlaybackFragment videoPlaybackFragment = (VideoPlaybackFragment) param;
                // The playback fragment is shown through the activity's fragmentNavigator under
                // VideoActivity.fragmentTag, so showing another one later uses the same tag.
                videoActivity.fragmentNavigator.show(videoPlaybackFragment, VideoActivity.fragmentTag);
                break;
            }
            case 2: {
                DefaultToolbarFragment toolbarFragment = (DefaultToolbarFragment) target;
                Zenvero zenvero = (Zenvero) param;
                toolbarFragment.setZenvero(zenvero);
                break;
            }
            case 3: {
                // Track the shortcut launch, then open the screen the shortcut points to.
                Context context = (WelcomeActivity) target;
                ShortcutType shortcut = (ShortcutType) param;
                Logger logger = WelcomeActivity.LOG;
                // The tracking label is wrapped as present, so the kind 7 step below always writes
                // it into the bundle, while the value Maybe starts empty.
                String trackingLabel = shortcut.getTrackingLabel(context);
                Maybe label = new Maybe.Some<>(trackingLabel);
                Maybe value = Maybe.empty();
                Bundle bundle = new Bundle();
                bundle.putString("category", "App Shortcut");
                bundle.putString("action", "Tapped");
                // Kind 7 of this class stores the label string under "label" in the same bundle
                // that already holds category and action.
                label.ifPresent(new ActivityCallbackConsumer(bundle, 7));
                value.ifPresent(new NotificationConsumer(bundle, 9));
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                Maybe.None first = Maybe.empty();
                Maybe.None second = Maybe.empty();
                // The event is logged under "shortcut_launch" with a bundle carrying "App
                // Shortcut", "Tapped" and the shortcut's label.
                tracker.logEvent("shortcut_launch", new TrackingEvent(first, second, bundle));
                // The screen to open is looked up in UrlRequester.ROUTES with a DispatchFunction
                // built around the shortcut, and UrlRequester.fallbackActivity is used when no
                // route is found.
                Class activityClass = (Class) UrlRequester.ROUTES
                        .find(new DispatchFunction(shortcut, 9))
                        .orElse(UrlRequester.fallbackActivity);
                Intent intent = new Intent(context, activityClass);
                // The shortcut is stored serialized in a nested bundle placed under
                // UrlRequester.BUNDLE_KEY, not as a top-level extra, so the receiving screen has
                // to read that bundle first.
                Bundle extras = new Bundle();
                extras.putSerializable(UrlRequester.EXTRA_SHORTCUT, shortcut);
                intent.putExtra(UrlRequester.BUNDLE_KEY, extras);
                context.startActivity(intent);
                break;
            }
            case 4: {
                androidx.fragment.app.Fragment birthplaceFragment = (BirthplaceFragment) target;
                Integer entityId = (Integer) param;
                int layoutId = BirthplaceFragment.DEFAULT_POSITION2;
                Activity activity = birthplaceFragment.getActivity();
                // Unboxing here throws NullPointerException if the value was null.
                int id = entityId;
                // The "key_category" argument picks the query: Heya gives groupBy=heya&heyaId, any
                // other category gives groupBy=birthplace&birthplaceId. For example, id 12 with
                // Heya builds /api/v1/hoshitorihyo?groupBy=heya&heyaId=12.
                URI uri = (EllaroCategory) birthplaceFragment.getArguments().getSerializable("key_category") == EllaroCategory.Heya
                        ? UrlRequester.buildUri(String.format("/api/v1/hoshitorihyo?groupBy=heya&heyaId=%d",
                        Integer.valueOf(id)))
                        : UrlRequester.buildUri(String.format("/api/v1/hoshitorihyo?groupBy=birthplace&birthplaceId=%d",
                        Integer.valueOf(id)));
                String tag = HeyaBirthplaceDalrenoActivity.fragmentTag;
                Intent intent = new Intent(activity, HeyaBirthplaceDalrenoActivity.class);
                // java.net.URI is Serializable, so it travels as a serializable extra under
                // "key_uri".
                intent.putExtra("key_uri", uri);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                CreateUserTask task = (CreateUserTask) target;
                DateTime date = (DateTime) param;
                // The date is saved through an InformationCheckedAt built on the task's context.
                new InformationCheckedAt(task.context).saveCheckedAt(date);
                break;
            }
            case 6: {
                ImageView imageView = (ImageView) target;
                Uri uri = (Uri) param;
                Logger logger = VideoPlaybackFragment.logger;
                ImageLoader imageLoader = ImageLoader.get();
                // The shared ImageLoader instance builds a request for the URI and loads it into
                // the target view.
                new ImageRequestBuilder(imageLoader, uri).into(imageView);
                break;
            }
            // This is the step case 3 relies on; a second call overwrites any earlier "label" in
            // the bundle.
            case 7:
                ((Bundle) target).putString("label", (String) param);
                break;
            // Every other kind emits the value to the target, which must therefore be an
            // ObservableEmitter.
            default:
                ((io.reactivex.rxjava3.core.ObservableEmitter) target).onNext(param);
                break;
        }
    }
}
