package app.crashlog;

import com.bugsnag.android.Severity;
import com.bugsnag.android.b1_2;
import com.bugsnag.android.h2_2;
import com.bugsnag.android.z0_2;

/**
 * A Bugsnag callback. This sets the severity of the crash report if it is not null,
 * and removes this field if null.
 */
public final class SeveritySetter implements h2_2 {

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
    public final void a(final z0_2 writer) {
        if (severity != null) {
            final b1_2 error = writer.e;
            error.e.m = severity;
        }
        else {
            writer.b("severity");
        }
    }
}
