// Stand-in for the transport library's client metrics (com.google.android.datatransport, not
// served), named by the library case (apply) of app.eventstore.ScreenshotCapture: the dropped-event
// counts per log source. Nothing in the app uploads them.
package metrics;

import java.util.Collections;
import java.util.List;

/** Client metrics: the dropped-event counts of each log source. */
public final class Metrics {
    public final List<Object> logSourceMetrics;

    public Metrics(List<Object> logSourceMetrics) {
        this.logSourceMetrics = Collections.unmodifiableList(logSourceMetrics);
    }

    /** Collects the counts, then builds the metrics. */
    public static final class Builder {
        public final java.util.ArrayList<Object> logSourceMetrics = new java.util.ArrayList<>();

        public Metrics build() {
            return new Metrics(logSourceMetrics);
        }
    }
}
