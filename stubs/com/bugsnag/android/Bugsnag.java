// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

import android.content.Context;

import java.util.Map;

/** The static entry to the one Client of the process. */
public final class Bugsnag {

    private static Client client;

    private Bugsnag() {
    }

    /** Starts the client (once); later calls return the same client. */
    public static synchronized Client start(Context context) {
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    /** The client; it is started here if nothing started it before. */
    public static synchronized Client getClient() {
        return start(null);
    }

    public static void leaveBreadcrumb(String message, Map<String, Object> metadata, BreadcrumbType type) {
        getClient().leaveBreadcrumb(message, metadata, type);
    }

    public static void notify(Throwable exception, OnErrorCallback onError) {
        getClient().notify(exception, onError);
    }
}
