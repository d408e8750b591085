package app.eventstore;

/**
 * Stand-in for the transport library's event store contract (the library is not served): the
 * clean-up call that its scheduled work makes.
 */
public interface EventRepository {
    /** Deletes events older than the configured age and returns how many went. */
    int cleanUp();
}
