// Stand-in for Firebase Cloud Messaging's registration RPC (com.google.firebase:firebase-messaging),
// which is not served here: the stand-in FirebaseMessaging makes its token itself, so this only
// names the registrar whose answers (a Bundle with "registration_id") the merged callback reads.
package app.push;

/** The registrar of the device's push token. */
public final class PushRegistrar {
}
