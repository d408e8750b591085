/*
 * Turns the settings screen's push switch into an analytics event and, when a topic is given,
 * subscribes or unsubscribes the device from that push topic on the way. The value passed in is
 * the optional switch preference; the target is the settings fragment that supplies the activity
 * and the screen name. The topic decides whether messaging is touched at all, while the switch's
 * checked state decides both the subscription and Enable or Disable.
 */
package functions;

import androidx.preference.TwoStatePreference;

import com.google.firebase.messaging.FirebaseMessaging;

import app.dispatch.Maybe;
import app.functions.UnaryFunction;
import app.tracking.TrackingAction;
import app.tracking.TrackingCategory;
import app.tracking.TrackingEvent;
import app.tracking.TrackingItem;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;

/**
 * Kind 2: a changed push switch (when its preference is there) subscribes the device to the push
 * topic when on and unsubscribes it when off, and becomes the settings page's analytics event.
 */
public final class TopUnsubscribeFunction implements UnaryFunction {
    public final int kind;
    public final Object target;
    public final Maybe<String> topic;

    public TopUnsubscribeFunction(int kind, Object target, Maybe topic) {
        this.kind = kind;
        this.target = target;
        this.topic = topic;
    }

    @Override
    public final Object apply(Object value) {
        final SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) target;
        final Maybe<TwoStatePreference> preference = (Maybe<TwoStatePreference>) value;
        // With no preference, nothing is subscribed and the event carries no screen name and an
        // empty bundle.
        if (!preference.isPresent()) {
            return new TrackingEvent(Maybe.ofNullable(fragment.getActivity()), Maybe.empty(), new android.os.Bundle());
        }
        final TwoStatePreference pref = preference.get();
        final boolean on = pref.isChecked();
        // Without a topic only the event is built, still labelled Enable or Disable after the
        // switch.
        if (topic.isPresent()) {
            if (on) {
                // Firebase runs the topic change asynchronously and its task is not awaited here,
                // so the event comes back whatever the outcome.
                FirebaseMessaging.getInstance().subscribeToTopic(topic.get());
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.get());
            }
        }
        final TrackingItem item = new TrackingItem(TrackingCategory.SETTINGS,
                on ? TrackingAction.ENABLE : TrackingAction.DISABLE, Maybe.ofNullable(pref.getKey()), Maybe.empty());
        // The activity is wrapped with ofNullable because a detached fragment has none.
        return new TrackingEvent(Maybe.ofNullable(fragment.getActivity()),
                Maybe.of(fragment.getString(R.string.tracking_native_screen_name_settings)), item.toBundle());
    }
}
