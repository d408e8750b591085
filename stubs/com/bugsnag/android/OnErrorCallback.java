// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

/** Sees a report before it is delivered; may change it, or drop it by returning false. */
public interface OnErrorCallback {
    boolean onError(Event event);
}
