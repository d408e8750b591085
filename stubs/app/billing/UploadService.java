// Stand-in for the uploader of Google's transport runtime (com.google.android.datatransport:
// transport-runtime), which is not served here: only the client-health metrics store that the
// app's merged callbacks (PurchaseCallback, TaskDispatcher) reach through it, the event store.
package app.billing;

import app.eventstore.EventStore;

/** The uploader as the merged callbacks see it: its metrics store. */
public final class UploadService {
    public final EventStore metricsStore;

    public UploadService(EventStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}
