package app.tracking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports an unexpected state. The report is a WARN of a "jp.lanvavex" logger, which the
 * application's logging setup hands to the crash reporter (BugsnagAppender).
 */
public final class DiagnosticReporter {
    public static final Logger LOG = LoggerFactory.getLogger("jp.lanvavex.sumo.diagnostics");

    private DiagnosticReporter() {
    }

    public static void sendDiagnosticReport(String title, String message, String context) {
        LOG.warn("{} [{}]: {}", title, context, message);
    }

    public static void sendDiagnosticReport(String title, Throwable error, String context) {
        LOG.warn(title + " [" + context + "]", error);
    }
}
