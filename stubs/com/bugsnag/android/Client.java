// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/** Takes reports and breadcrumbs and writes them to the log; keeps the latest breadcrumbs. */
public class Client {

    static final String TAG = "Bugsnag";
    private static final int MAX_BREADCRUMBS = 25;

    private final Deque<String> breadcrumbs = new ArrayDeque<>();

    /** Records a step before a possible error. */
    public void leaveBreadcrumb(String message, Map<String, Object> metadata, BreadcrumbType type) {
        String line = type + ": " + message + (metadata == null ? "" : " " + metadata);
        synchronized (breadcrumbs) {
            if (breadcrumbs.size() == MAX_BREADCRUMBS) {
                breadcrumbs.removeFirst();
            }
            breadcrumbs.addLast(line);
        }
        Log.i(TAG, "breadcrumb " + line);
    }

    /** Reports an error, after the callback has seen (and may have dropped) the report. */
    public void notify(Throwable exception, OnErrorCallback onError) {
        Event event = new Event(exception, Severity.WARNING);
        if (onError != null && !onError.onError(event)) {
            return;
        }
        Log.w(TAG, "notify (" + event.getSeverity() + ")", exception);
    }
}
