/*
 * Records a failed upload: when run as a critical section, it marks the given events as failed and
 * sets the next call time for the transport context to the owner's clock time plus the delay.
 * Clock time 1000 with delay 30000 gives 31000.
 */
package app.billing;

import app.eventstore.EventRepository;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;

public final class ScheduleTask implements SynchronizationGuard.CriticalSection {
    public final EventUploader owner;
    public final Iterable items;
    public final TransportContext key;
    public final long delay;

    public ScheduleTask(EventUploader owner, Iterable items, TransportContext key, long delay) {
        this.owner = owner;
        this.items = items;
        this.key = key;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        final EventUploader owner = this.owner;
        final EventRepository eventStore = owner.eventStore;
        eventStore.recordFailure(this.items);
        eventStore.recordNextCallTime(owner.clock.getTime() + this.delay, this.key);
        return null;
    }
}
