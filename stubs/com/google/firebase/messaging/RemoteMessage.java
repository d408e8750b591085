// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not used here
// (see FirebaseMessaging): a push message as the app's service receives it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One push message, read from the extras of the intent that delivers it: string extras form the
 * data payload; "gcm.notification.title" and "gcm.notification.body" the notification part;
 * "from", "google.message_id" and "google.sent_time" its envelope.
 */
public final class RemoteMessage {

    static final String NOTIFICATION_TITLE = "gcm.notification.title";
    static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public long getSentTime() {
        Object sent = bundle.get("google.sent_time");
        if (sent instanceof Long) {
            return (Long) sent;
        }
        try {
            return sent == null ? 0L : Long.parseLong(sent.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The data payload: every string extra that is not part of the envelope or notification. */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message carries only data. */
    public Notification getNotification() {
        if (bundle.getString(NOTIFICATION_TITLE) == null && bundle.getString(NOTIFICATION_BODY) == null) {
            return null;
        }
        return new Notification(bundle.getString(NOTIFICATION_TITLE), bundle.getString(NOTIFICATION_BODY));
    }

    /** The message as intent extras. */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    /** The title and text to show. */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
