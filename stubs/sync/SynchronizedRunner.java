package sync;

/**
 * Stand-in for the transport library's synchronized runner (the library is not served): a section
 * of work run under its lock. Only the type is named, by app.dispatch2.DispatchAdapter.
 */
public interface SynchronizedRunner {
    interface Section extends app.sync.SynchronizationGuard.CriticalSection {
    }
}
