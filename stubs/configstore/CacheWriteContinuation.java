package configstore;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the remote-config library's step after a configuration is written (the library is
 * not served): the cache then holds that configuration.
 */
public final class CacheWriteContinuation implements SuccessContinuation {
    public final ConfigCache cache;
    public final ConfigContainer container;

    public CacheWriteContinuation(ConfigCache cache, ConfigContainer container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Task then(Object ignored) {
        synchronized (cache) {
            cache.cached = Tasks.forResult(container);
            return cache.cached;
        }
    }
}
