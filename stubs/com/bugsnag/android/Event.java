// Stand-in for Bugsnag (com.bugsnag.android:bugsnag-android), which is not served here: a plain
// error reporter that writes reports and breadcrumbs to the log instead of sending them.
package com.bugsnag.android;

import java.util.HashMap;
import java.util.Map;

/** One error report: the error, its severity and metadata sections. */
public class Event {

    private final Throwable originalError;
    private Severity severity;
    private final Map<String, Map<String, Object>> metadata = new HashMap<>();

    Event(Throwable originalError, Severity severity) {
        this.originalError = originalError;
        this.severity = severity;
    }

    public Throwable getOriginalError() {
        return originalError;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    /** Removes a whole metadata section. */
    public void clearMetadata(String section) {
        metadata.remove(section);
    }

    Map<String, Map<String, Object>> getMetadata() {
        return metadata;
    }
}
