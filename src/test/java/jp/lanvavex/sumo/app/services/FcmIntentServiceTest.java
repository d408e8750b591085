/*
 * Robolectric tests of FcmIntentService, fed a push message as a messaging receive intent. deliver
 * runs the service once and returns what the NotificationManager shadow holds. The tests check the
 * notification's text, channel and tap intent. The tap intent goes to WelcomeActivity with the
 * message's uri and a from-notification flag. Two preferences change the outcome: spoiler-free
 * mode picks the spoiler-free text, and with the ellaro notification key off nothing is posted.
 */
package jp.lanvavex.sumo.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URI;
import java.util.List;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routing.UrlRequester;

@RunWith(RobolectricTestRunner.class)
public class FcmIntentServiceTest {

    /**
     * Returns every notification posted so far. Robolectric gives each test a fresh application,
     * so the list holds only this test's posts.
     */
    private static List<Notification> deliver(Bundle message) {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessaging.ACTION_RECEIVE).setClass(app, FcmIntentService.class).putExtras(message);
        // Creates the service and starts it once, with flags 0 and start id 1, as the system would
        // deliver the push.
        Robolectric.buildService(FcmIntentService.class, push).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * The service reads "uri" for the screen to open, "message" for the normal text and
     * "message_spoiler_free" for the text shown in spoiler-free mode.
     */
    private static Bundle boutMessage() {
        Bundle message = new Bundle();
        message.putString("google.message_id", "m-1");
        message.putString("uri", "https://app.example/api/v1/torikumi/202601_5");
        message.putString("message", "翠富士が勝ちました");
        message.putString("message_spoiler_free", "5日目の取組結果が出ました");
        return message;
    }

    @Test
    public void messageWithScreenUriPostsNotificationWhoseTapOpensThatScreen() {
        List<Notification> posted = deliver(boutMessage());

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("翠富士が勝ちました", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MAIN_NOTIFICATION_CHANNEL", notification.getChannelId());
        // The shadow gives back the intent wrapped in the notification's PendingIntent, so its
        // target and extras can be checked.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The app is not running: the launch runs first, then opens the page.
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(URI.create("https://app.example/api/v1/torikumi/202601_5"),
                tap.getBundleExtra(UrlRequester.BUNDLE_KEY).getSerializable(UrlRequester.URI_KEY));
        // The flag defaults to false when missing, so this passes only if the service set it.
        assertTrue(tap.getBooleanExtra(NotificationKeys.FROM_NOTIFICATION_KEY, false));
    }

    @Test
    public void spoilerFreeModeShowsTheSpoilerFreeText() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the preference is in place before the service reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_key_spoiler_free), true).commit();

        List<Notification> posted = deliver(boutMessage());

        assertEquals("5日目の取組結果が出ました", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void categorySwitchedOffPostsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.preference_key_ellaro_notification), false).commit();

        // With this key off, the same message that posts one notification above posts none.
        assertEquals(0, deliver(boutMessage()).size());
    }
}
