// Stand-in for Firebase Cloud Messaging's registrar (com.google.firebase:firebase-messaging), not
// used here (see FirebaseMessaging): it gives the one FirebaseMessaging of the process.
package com.google.firebase.messaging;

/** Makes FirebaseMessaging for a component container. */
public class FirebaseMessagingRegistrar {

    private FirebaseMessagingRegistrar() {
    }

    /** The messaging instance; the container is not needed by the stand-in. */
    public static FirebaseMessaging a(Object container) {
        return FirebaseMessaging.getInstance();
    }
}
