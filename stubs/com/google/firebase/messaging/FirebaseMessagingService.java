// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not used here
// (see FirebaseMessaging): the base of the app's push service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives pushes as intents and hands them to onMessageReceived / onNewToken. An intent with
 * action {@link FirebaseMessaging#ACTION_RECEIVE} carries a message in its extras (see
 * RemoteMessage); one with {@link FirebaseMessaging#ACTION_NEW_TOKEN} carries a "token" extra.
 */
public abstract class FirebaseMessagingService extends Service {

    /** A push arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The registration token changed. */
    public void onNewToken(String token) {
    }

    /** The server dropped messages that could not be delivered. */
    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Delivers one pushed intent to the callbacks above. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (FirebaseMessaging.ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages();
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
