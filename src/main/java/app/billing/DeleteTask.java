/*
 * Marks the given events as successfully handled in the owner's event store when run as a critical
 * section, and returns null.
 */
package app.billing;

import app.sync.SynchronizationGuard;

public final class DeleteTask implements SynchronizationGuard.CriticalSection {
    public final EventUploader owner;
    public final Iterable items;

    public DeleteTask(EventUploader owner, Iterable items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object execute() {
        this.owner.eventStore.recordSuccess(this.items);
        return null;
    }
}
