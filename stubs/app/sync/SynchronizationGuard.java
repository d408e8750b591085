package app.sync;

/**
 * Stand-in for the transport library's synchronization guard (the library is not served): the
 * work that it runs as one critical section.
 */
public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }
}
