// Stand-in for Firebase Cloud Messaging's wakeful-intent holder (com.google.firebase:firebase-messaging),
// which is not served here: the stand-in push channel takes no wake lock, so there is none to release.
package app.push;

import android.content.Intent;

/** Completes the handling of a push intent. */
public final class h0_2 {

    private h0_2() {
    }

    /** Releases the wake lock held for the intent, if any (none here). */
    public static void b(Intent intent) {
    }
}
