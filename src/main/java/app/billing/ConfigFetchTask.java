/*
 * A two-role callback whose three final fields mean different things depending on which
 * constructor built it. Built from an UploadService and a SendContext, execute adds the delay to
 * the service clock's current time and records the sum as that context's next call time. Built
 * from the config fetcher and a HashMap, then passes the delay, the finished task and the map to
 * the fetcher's b method and returns its result. Calling the method that does not match the
 * constructor used throws ClassCastException.
 */
package app.billing;

import java.util.HashMap;
import java.util.Map;

import app.sync.SyncGuard;
import app.tasks.AsyncResult;
import app.tasks.TaskContinuation;
import app.transport.SendContext;

public final class ConfigFetchTask implements SyncGuard.GuardedWork, TaskContinuation {

    public final Object owner;
    public final Object payload;
    public final long delayMillis;

    public ConfigFetchTask(UploadService service, SendContext sendContext, long delayMillis) {
        this.owner = service;
        this.payload = sendContext;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        UploadService service = (UploadService) owner;
        SendContext sendContext = (SendContext) payload;
        // For example, a clock time of 1000 with a delay of 500 records 1500.
        long now = service.clock.getTime() + delayMillis;
        service.eventStore.recordNextCallTime(now, sendContext);
        return null;
    }

    @Override
    public final Object then(AsyncResult task) {
        com.google.firebase.remoteconfig.internal.b_2 fetcher2 = (com.google.firebase.remoteconfig.internal.b_2) owner;
        Map payloadMap3 = (Map) payload;
        final int[] firstResult = com.google.firebase.remoteconfig.internal.b_2.j;
        return fetcher2.b(delayMillis, task, payloadMap3);
    }

    public ConfigFetchTask(com.google.firebase.remoteconfig.internal.b_2 fetcher, long delayMillis, HashMap payloadMap) {
        this.owner = fetcher;
        this.delayMillis = delayMillis;
        this.payload = payloadMap;
    }
}
