// Stand-in for Firebase Cloud Messaging's service connection (com.google.firebase:firebase-messaging),
// which is not served here: a push that cannot start the messaging service in the background is
// delivered by binding to it; here the service is simply started with the push.
package app.push;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Delivers a push intent to the app's messaging service. */
public final class ServiceConnector {
    /** Guards the one connection of the process. */
    public static final Object lock = new Object();

    private ServiceConnector() {
    }

    public static Task bind(Context context, Intent intent) {
        synchronized (lock) {
            context.startService(intent);
        }
        return Tasks.forResult(null);
    }
}
