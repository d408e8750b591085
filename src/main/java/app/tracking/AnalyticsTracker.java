package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dispatch.Maybe;

import jp.lanvavex.sumo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's analytics: sends events to Firebase Analytics, unless the user turned tracking off in
 * the settings (preference_key_allow_tracking, on by default).
 */
public final class AnalyticsTracker {
    public static final Logger log = LoggerFactory.getLogger(AnalyticsTracker.class);

    /**
     * Set by SumoApplication.onCreate.
     */
    public static AnalyticsTracker instance;

    public final FirebaseAnalytics firebaseAnalytics;

    /**
     * An event kept to be sent later, if any.
     */
    public Maybe pendingEvents;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, Maybe pendingEvents) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.pendingEvents = pendingEvents;
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /**
     * Applies the stored tracking choice at start.
     */
    public static void initialize(Context context) {
        updateTrackingPreference(context);
    }

    /**
     * Applies the tracking choice of the settings to the analytics collection.
     */
    public static void updateTrackingPreference(Context context) {
        boolean allowed = isTrackingAllowed(context);
        log.debug("tracking allowed: {}", allowed);
        instance.firebaseAnalytics.setAnalyticsCollectionEnabled(allowed);
    }

    public static boolean isTrackingAllowed(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(context.getString(R.string.preference_key_allow_tracking), true);
    }

    /**
     * Sends one event with its screen name and activity class, when known.
     */
    public final void logEvent(String name, TrackingEvent event) {
        android.os.Bundle params = new android.os.Bundle(event.params);
        if (event.screenName instanceof Maybe.Some) {
            String screen = (String) event.screenName.get();
            params.putString("screen_name", screen);
        }
        if (event.activity instanceof Maybe.Some) {
            params.putString("screen_class", ((Activity) event.activity.get()).getClass().getSimpleName());
        }
        log.debug("event {} {}", name, params);
        firebaseAnalytics.logEvent(name, params);
    }

    /**
     * The user opened the support desk from an error dialog.
     */
    public final void trackHelpContact() {
        logEvent("help_contact", new TrackingEvent(Maybe.empty(), Maybe.empty(), new android.os.Bundle()));
    }
}
