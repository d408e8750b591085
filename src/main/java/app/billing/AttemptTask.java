/*
 * Schedules another upload attempt: when run as a critical section, it asks the owner's work
 * scheduler to schedule the stored transport context with the attempt count raised by one, and
 * returns null.
 */
package app.billing;

import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class AttemptTask implements SynchronizationGuard.CriticalSection {
    public final EventUploader owner;
    public final TransportContext key;
    public final int attempt;

    public AttemptTask(EventUploader owner, TransportContext key, int attempt) {
        this.owner = owner;
        this.key = key;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        // With attempt 2, the scheduler receives 3.
        final int nextAttempt = this.attempt + 1;
        final EventUploader owner = this.owner;
        owner.workScheduler.schedule(this.key, nextAttempt);
        return null;
    }
}
