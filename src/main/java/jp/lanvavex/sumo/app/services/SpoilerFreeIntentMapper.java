/*
 * Maps a notification target URI to an FcmIntentService.NotificationPayload, choosing the message
 * text by the user's spoiler-free setting. The key, message settings and enabled flag are fixed in
 * the constructor, while apply reads the preference again on each call.
 */
package jp.lanvavex.sumo.app.services;

import android.content.Context;
import android.content.SharedPreferences;


import java.net.URI;
import java.util.Map;

import jp.lanvavex.sumo.R;

import app.functions.UnaryFunction;


public final class SpoilerFreeIntentMapper implements UnaryFunction {

    public final String notificationKey;
    public final Context context;
    public final Map<String, String> messageSettings;
    public final boolean enabled;

    public SpoilerFreeIntentMapper(String notificationKey, Context context, Map messageSettings, boolean enabled) {
        this.notificationKey = notificationKey;
        this.context = context;
        this.messageSettings = messageSettings;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object o) {
        URI uri = (URI) o;
        // The package name plus "_preferences" is the file Android uses for default shared
        // preferences; mode 0 is private.
        final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);

        boolean spoilerFree = preferences.getBoolean(context.getString(R.string.preference_key_spoiler_free), false);
        // Spoiler-free text is chosen only when the settings contain "message_spoiler_free" and
        // the preference, false by default, is on; otherwise Normal is used.
        FcmIntentService.MessageMode m = (this.messageSettings.containsKey("message_spoiler_free") && spoilerFree) ?
                FcmIntentService.MessageMode.SpoilerFree : FcmIntentService.MessageMode.Normal;

        return new FcmIntentService.NotificationPayload(notificationKey, m.buildMessage(this.messageSettings, this.enabled), uri);
    }
}
