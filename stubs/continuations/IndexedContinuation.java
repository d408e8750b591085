// Stand-in for the remote-config library's step after activation (not served), named by a library
// case of app.eventstore.EventPurgeTask: kind 3 clears the fetched values once they are active and
// answers whether the activation went through.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import remoteconfig.RemoteConfig;

/** A follow-up picked by kind. */
public final class IndexedContinuation implements Continuation<Object, Boolean> {
    public final RemoteConfig config;
    public final int kind;

    public IndexedContinuation(RemoteConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public Boolean then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        synchronized (config.primaryCache) {
            config.primaryCache.cached = Tasks.forResult(null);
        }
        return Boolean.TRUE;
    }
}
