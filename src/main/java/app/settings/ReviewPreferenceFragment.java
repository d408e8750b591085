/*
 * Handles the closing of the review dialog: on accept it tries to open the store page, and on
 * either outcome it logs a "review" analytics event.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.callbacks.NotificationConsumer;
import app.callbacks2.ActivityCallbackConsumer;
import app.dispatch.Maybe;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;

public class ReviewPreferenceFragment extends androidx.preference.PreferenceDialogFragmentCompat {
    @Override
    public final void onDialogClosed(boolean accepted) {
        boolean navigating = accepted;
        // Only acceptance opens the store; a missing handler is caught so that the event below is
        // still logged.
        if (navigating) {
            Context context = getContext();

            Uri uri = Uri.parse("market://details?id=com.example.sumo");
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app on this device can open the store link.
            }
        }

        // The action label is "Review" when the dialog is accepted and "Cancel" otherwise; it is
        // passed to ActivityCallbackConsumer tagged 7 along with the shared extras.
        String actualAction = accepted ? "Review" : "Cancel";

        Maybe prefer = new Maybe.Some<>(actualAction);
        Maybe insist = Maybe.none();

        Bundle extras = new Bundle();
        extras.putString("category", "Review this app");
        extras.putString("action", "Tapped");

        prefer.ifPresent(new ActivityCallbackConsumer(extras, 7));
        insist.ifPresent(new NotificationConsumer(extras, 9));

        // Logs after the extras are filled so the event carries category and action; both Maybe
        // arguments are empty.
        AnalyticsTracker.getInstance().logEvent("review", new TrackingEvent(Maybe.none(), Maybe.none(), extras));
    }
}
