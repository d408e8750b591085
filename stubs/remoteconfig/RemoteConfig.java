// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config),
// which is not served here: the caches and executor that the library cases of the merged callbacks
// (ComposedActions.then, EventPurgeTask.then: activating fetched values) read. Nothing in the app
// creates one.
package remoteconfig;

import java.util.concurrent.Executor;

import configstore.ConfigCache;

/** The remote config: fetched (primary), active and default (secondary) caches, and its executor. */
public final class RemoteConfig {
    public final ConfigCache primaryCache;
    public final ConfigCache activeCache;
    public final ConfigCache secondaryCache;
    public final Executor executor;

    public RemoteConfig(ConfigCache primaryCache, ConfigCache activeCache, ConfigCache secondaryCache, Executor executor) {
        this.primaryCache = primaryCache;
        this.activeCache = activeCache;
        this.secondaryCache = secondaryCache;
        this.executor = executor;
    }
}
