/*
 * Logs an analytics event when notifications for a torikumi are turned on or off. It fills a
 * Bundle with the category, the action label and the id as text, then sends the bundle in a
 * TrackingEvent under the same event name used for the other list events.
 */
package app.registration;

import app.callbacks2.ActivityCallbackConsumer;

import io.reactivex.rxjava3.functions.Action;

import android.os.Bundle;

import app.dispatch.Maybe;
import app.callbacks.NotificationConsumer;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingAction;
import app.tracking.TrackingEvent;
public final class TorikumiNotificationTask implements Action {
    public final boolean enabled;
    public final int torikumiId;


    public TorikumiNotificationTask(boolean enabled, int torikumiId) {
        this.enabled = enabled;
        this.torikumiId = torikumiId;
    }


    @Override
    public final void run() {
        boolean enabled = this.enabled;


        TrackingAction trackingAction = enabled
                ? TrackingAction.ENABLE
                : TrackingAction.DISABLE;

        Integer id = torikumiId;
        // The id becomes its decimal text; for example, 1024 gives "1024".
        String label = String.valueOf(id.longValue());
        Maybe labelValue = new Maybe.Some<>(label);

        String category = "Torikumi notification";
        Maybe extraValue = Maybe.empty();
        final Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", trackingAction.label);
        ActivityCallbackConsumer labelWriter = new ActivityCallbackConsumer(bundle, 7);
        labelValue.ifPresent(labelWriter);

        NotificationConsumer extraWriter = new NotificationConsumer(bundle, 9);
        // extraValue is empty, so NotificationConsumer never runs and the bundle holds only the
        // category, the action and whatever the label writer adds.
        extraValue.ifPresent(extraWriter);

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        TrackingEvent payload = new TrackingEvent(
                Maybe.empty(),
                Maybe.empty(),
                bundle);

        tracker.logEvent("ellaro_event", payload);
    }
}
