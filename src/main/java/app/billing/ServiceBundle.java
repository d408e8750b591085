/*
 * Groups an executor, an event record store, a result listener and a sync guard as final
 * references, each set once by the constructor.
 */
package app.billing;

import java.util.concurrent.Executor;

import app.persistence.EventRecordStore;
import app.sync.SyncGuard;

public final class ServiceBundle {

    public final Executor executor;
    public final EventRecordStore store;
    public final ResultListener listener;
    public final SyncGuard cache;

    public ServiceBundle(Executor executor, EventRecordStore store, ResultListener listener, SyncGuard cache) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.cache = cache;
    }
}
