// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). Its AAR is not
// served here (the versions tried were refused), and it would bring androidx core 1.6 or later,
// which this build cannot compile. Gives a registration token made on this device, keeps topic
// subscriptions in memory, and hands a pushed message to the app's messaging service.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** The messaging entry of the process. */
public class FirebaseMessaging {

    /** Action of an intent that delivers a push message to the messaging service. */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    /** Action of an intent that tells the messaging service of a new token. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private String token;
    private final boolean autoInitEnabled = true;
    private final Set<String> topics = new LinkedHashSet<>();

    FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This device's registration token (made once per process). */
    public synchronized Task<String> getToken() {
        if (token == null) {
            token = "local-" + UUID.randomUUID();
        }
        return Tasks.forResult(token);
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        Log.i(TAG, "subscribed to " + topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) {
            topics.remove(topic);
        }
        Log.i(TAG, "unsubscribed from " + topic);
        return Tasks.forResult(null);
    }

    /**
     * Hands a pushed message to the app's messaging service, as the push channel would: starts the
     * service declared for this package with the message as extras.
     */
    public static void deliver(Context context, Class<? extends FirebaseMessagingService> service, Bundle message) {
        Intent intent = new Intent(ACTION_RECEIVE).setClass(context, service);
        if (message != null) {
            intent.putExtras(message);
        }
        context.startService(intent);
    }
}
