/*
 * Drives the preferences of SettingsActivity's SettingsFragment under Robolectric and checks what
 * each change causes. A language change brings a restart prompt, the tracking switch sets the
 * tracker's allowed flag, and the push switches decide the notifications FcmIntentService posts.
 * When no store app exists, the review dialog closes without the activity finishing. Each test
 * builds its own activity, changes a preference and runs the main looper so posted work is done
 * before the checks; push hands FcmIntentService a message intent directly and returns every
 * notification the manager holds.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.shown;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import app.settings.ReviewPreferenceFragment;
import app.tracking.AnalyticsTracker;
import app.ui2.ConfirmDialogs;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.services.FcmIntentService;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The launch's CreateUser task stores the user before any detail screen opens. */
    @Before
    public void storeLaunchUser() {
        storeUser(false);
    }

    @Test
    public void changingTheLanguageAsksToRestart() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment settings = shown(activity, SettingsActivity.SettingsFragment.class);
        ListPreference language = settings.findPreference(activity.getString(R.string.preference_key_language_settings));
        assertNotNull(language);

        language.setValue("en");
        // The dialog is looked for only after the main looper has run, so the prompt may be posted
        // rather than shown at once.
        shadowOf(Looper.getMainLooper()).idle();

        boolean asked = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // asked becomes true if any fragment is a confirm dialog; an empty list leaves it
            // false.
            asked |= f instanceof ConfirmDialogs.ConfirmDialogFragment;
        }
        assertTrue(asked);
    }

    @Test
    public void trackingOptOutReachesTheTracker() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TwoStatePreference tracking = shown(activity, SettingsActivity.SettingsFragment.class).findPreference(activity.getString(R.string.preference_key_allow_tracking));

        tracking.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();

        // The flag is read back through AnalyticsTracker, not the preference, so the switch change
        // must reach the tracker's own check.
        assertFalse(AnalyticsTracker.isTrackingAllowed(activity));
    }

    @Test
    public void pushSwitchesDecideWhatThePushServicePosts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment settings = shown(activity, SettingsActivity.SettingsFragment.class);
        // Each performClick flips its switch from its current state, and the two clicks together
        // decide what the pushes below post.
        settings.findPreference(activity.getString(R.string.preference_key_feature_notification)).performClick();
        settings.findPreference(activity.getString(R.string.preference_key_spoiler_free)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The feature push must post nothing. It runs first because push returns every
        // notification posted so far, so anything it posted would also appear in the next list.
        assertEquals(0, push(activity, "/api/v1/features/3").size());
        List<Notification> posted = push(activity, "/api/v1/torikumi/202601_5");
        // Index 0 is the torikumi push's notification, the only one posted; its text must be the
        // message_spoiler_free value, not the message value.
        assertEquals("5日目の取組結果が出ました", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void reviewingOnAPhoneWithoutAStoreAppKeepsTheSettingsOpen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // No app on this phone opens the store's market:// link.
        shadowOf(activity.getApplication()).checkActivities(true);
        shown(activity, SettingsActivity.SettingsFragment.class).findPreference(activity.getString(R.string.preference_key_app_review)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // shown finds the ReviewPreferenceFragment that the click opened; its dialog is an
        // AlertDialog with a positive button.
        Dialog review = shown(activity, ReviewPreferenceFragment.class).getDialog();
        Button ok = ((AlertDialog) review).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok.isShown());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(review.isShowing());
        // Pressing OK must close the dialog without closing the settings screen.
        assertFalse(activity.isFinishing());
    }

    /** A push about that page as FCM hands it to the app's service; the notifications posted so far. */
    private static List<Notification> push(Context context, String path) {
        Bundle message = new Bundle();
        // The uri's path is what sets the two pushes apart, and the two message strings give the
        // full text and the spoiler-free text.
        message.putString("uri", "https://app.example" + path);
        message.putString("message", "翠富士が勝ちました");
        message.putString("message_spoiler_free", "5日目の取組結果が出ました");
        Intent push = new Intent(FirebaseMessaging.ACTION_RECEIVE).setClass(context, FcmIntentService.class).putExtras(message);
        // Creates the service and delivers the intent as start command 1 with no flags.
        Robolectric.buildService(FcmIntentService.class, push).create().startCommand(0, 1);
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
