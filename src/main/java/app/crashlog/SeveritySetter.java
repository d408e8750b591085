package app.crashlog;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.bugsnag.android.Severity;

/**
 * A Bugsnag callback. This sets the severity of the crash report if it is not null,
 * and removes this field if null.
 */
public final class SeveritySetter implements OnErrorCallback {

    /**
     * The severity of this bugsnag report. In this case, it comes from the logging level of the logging event.
     */
    public final Severity severity;

    /**
     * A Bugsnag callback.
     *
     * @param severity The nullable Severity of the logging event.
     */
    public SeveritySetter(final Severity severity) {
        this.severity = severity;
    }

    /**
     * A non-null severity is stored on the report's error. A null takes the other branch with the
     * "severity" key, so null is never written.
     */
    @Override
    public final boolean onError(final Event writer) {
        if (severity != null) {
            writer.setSeverity(severity);
        }
        else {
            writer.clearMetadata("severity");
        }
        return true;
    }
}
