package scheduling;

import java.util.Collections;

import runtime.DeliveryContext;

/**
 * Stand-in for the transport library's start-up step that reschedules pending uploads (the
 * library is not served). Nothing is stored, so there is nothing to reschedule.
 */
public final class PendingWorkInitializer {
    public final EventStore eventStore = new EventStore();
    public final WorkScheduler workScheduler = new WorkScheduler();

    public static final class EventStore {
        public Iterable<DeliveryContext> loadActiveContexts() {
            return Collections.emptyList();
        }
    }

    public static final class WorkScheduler {
        public void schedule(DeliveryContext context, int attempt) {
        }
    }
}
