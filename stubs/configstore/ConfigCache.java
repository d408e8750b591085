package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the remote-config library's configuration cache (the library is not served): it
 * keeps the last configuration written to it, in memory, and works on its executor.
 */
public final class ConfigCache {
    public final Executor executor;
    public Task<ConfigContainer> cached;

    public ConfigCache(Executor executor) {
        this.executor = executor;
    }

    /** The cached configuration; a cache never written holds null. */
    public synchronized Task<ConfigContainer> get() {
        if (cached == null || (cached.isComplete() && !cached.isSuccessful())) {
            cached = Tasks.forResult(null);
        }
        return cached;
    }
}
