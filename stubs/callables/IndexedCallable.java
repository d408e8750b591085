// Stand-in for the remote-config library's storage write (not served), named by a library case of
// app.eventstore.EventPurgeTask: kind 1 writes the configuration to the cache's storage. The
// stand-in keeps no storage, so the write hands the configuration on.
package callables;

import java.util.concurrent.Callable;

import configstore.ConfigCache;
import configstore.ConfigContainer;

/** A write picked by kind. */
public final class IndexedCallable implements Callable<Object> {
    public final int kind;
    public final ConfigCache cache;
    public final ConfigContainer container;

    public IndexedCallable(int kind, ConfigCache cache, ConfigContainer container) {
        this.kind = kind;
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Object call() {
        return container;
    }
}
