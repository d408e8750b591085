/*
 * Builds a new EventStore on each get call, combining a wall clock, an uptime clock and a store
 * config from singleton factories with an injected database helper and API key provider.
 */
package app.eventstore;

import factory.Factory;
import inject.Provider;
import time.Clock;
import time.UptimeClockFactory;
import time.WallClockFactory;

public final class StoreProvider implements Factory {
    public final Provider<Clock> configProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<StoreConfig> eventProvider;
    public final Provider<DatabaseHelper> reporterProvider;
    public final Provider<String> apiKeyProvider;

    /**
     * Only the database helper and API key providers are injected; the other three are fixed to
     * shared factory instances here.
     */
    public StoreProvider(Provider reporterProvider, Provider apiKeyProvider) {
        WallClockFactory wallClockFactory = WallClockFactory.InstanceHolder.INSTANCE;
        UptimeClockFactory uptimeClockFactory = UptimeClockFactory.InstanceHolder.INSTANCE;
        StoreConfigFactory storeConfigFactory = StoreConfigFactory.InstanceHolder.INSTANCE;
        this.configProvider = wallClockFactory;
        this.clockProvider = uptimeClockFactory;
        this.eventProvider = storeConfigFactory;
        this.reporterProvider = reporterProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public final Object get() {
        Clock configSource = this.configProvider.get();
        Clock clockSource = this.clockProvider.get();
        StoreConfig eventStoreConfig = this.eventProvider.get();
        DatabaseHelper databaseHelper = this.reporterProvider.get();
        // Four dependencies are resolved on every call, but the API key provider is passed on
        // unresolved, so the key is fetched by the store rather than at construction.
        return new EventStore(configSource, clockSource, eventStoreConfig, databaseHelper, this.apiKeyProvider);
    }
}
