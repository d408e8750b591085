// Stand-in for Firebase Cloud Messaging's topic-sync scheduler (com.google.firebase:firebase-messaging),
// which is not served here: the stand-in FirebaseMessaging applies topic changes at once, so no
// operation is ever left pending and no sync is started.
package app.push;

import java.util.ArrayDeque;

/** Pending topic operations and the sync that sends them. */
public final class SyncScheduler {
    /** Topic operations waiting to be sent (none with the stand-in). */
    public final ArrayDeque<String> store = new ArrayDeque<>();
    public boolean syncing;

    /** Starts sending the pending operations after the delay (in seconds). */
    public synchronized void startSync(long delay) {
        syncing = !store.isEmpty();
    }
}
