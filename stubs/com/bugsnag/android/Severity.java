// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

/** How bad a reported error is. */
public enum Severity {
    ERROR,
    WARNING,
    INFO
}
