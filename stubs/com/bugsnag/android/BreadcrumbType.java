// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

/** What kind of step a breadcrumb records. */
public enum BreadcrumbType {
    ERROR,
    LOG,
    MANUAL,
    NAVIGATION,
    PROCESS,
    REQUEST,
    STATE,
    USER
}
