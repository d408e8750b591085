package app.eventstore;

/**
 * Stand-in for the transport library's event store limits (the library is not served).
 */
public final class EventStoreConfig {
    public final int loadBatchSize;
    public final long eventCleanUpAge;

    public EventStoreConfig(int loadBatchSize, long eventCleanUpAge) {
        this.loadBatchSize = loadBatchSize;
        this.eventCleanUpAge = eventCleanUpAge;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
}
