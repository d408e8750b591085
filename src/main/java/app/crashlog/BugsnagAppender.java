package app.crashlog;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.AppenderBase;

import com.bugsnag.android.Severity;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.OnErrorCallback;

/**
 * Takes {@link ILoggingEvent} objects and sends them to Bugsnag when their level is WARN or higher.
 */
public final class BugsnagAppender extends AppenderBase<ILoggingEvent> {

    /**
     * Encoder used to build the message when the event does not carry a {@link ThrowableProxy}.
     */
    public PatternLayoutEncoder encoder;

    @Override
    public final void append(final ILoggingEvent loggingEvent) {
        // Events that arrive before start() or after stop() are dropped.
        if (!isStarted()) {
            return;
        }

        final Throwable throwable;
        // ERROR and above map to ERROR, WARN to WARNING, and everything else to INFO. For example,
        // a DEBUG event becomes INFO and is dropped.
        final Severity severity = loggingEvent.getLevel().isGreaterOrEqual(Level.ERROR) ? Severity.ERROR : loggingEvent.getLevel().isGreaterOrEqual(Level.WARN) ? Severity.WARNING : Severity.INFO;
        if (severity.equals(Severity.INFO)) {
            // INFO and lower events are not reported.
            return;
        }
        final IThrowableProxy proxy = loggingEvent.getThrowableProxy();
        // Only a ThrowableProxy exposes the original throwable. Other proxy kinds take the encoder
        // path, the same as having no throwable.
        if (proxy instanceof ThrowableProxy) {
            throwable = ((ThrowableProxy) loggingEvent.getThrowableProxy()).getThrowable();
        }
        else {
            if (encoder != null && encoder.getLayout() != null) {
                // Build a Throwable from the formatted message.
                final String message = encoder.getLayout().doLayout(loggingEvent);
                throwable = new Exception(message);
                // The caller data points the report at the logging call instead of at this
                // appender.
                throwable.setStackTrace(loggingEvent.getCallerData());
            }
            else {
                throwable = null;
            }
        }
        // A WARN or ERROR event with no ThrowableProxy and no encoder layout is not reported.
        if (throwable != null) {
            final OnErrorCallback callback = new SeveritySetter(severity);
            // Report to Bugsnag.
            Bugsnag.notify(throwable, callback);
        }
    }
}
