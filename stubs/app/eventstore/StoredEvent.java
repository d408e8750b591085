/*
 * Unlike the library's stored-event value, this class has no equals or hashCode, so instances
 * compare by identity.
 */
package app.eventstore;

import app.transport.EventInternal;
import app.transport.TransportContext;

/**
 * Stand-in for the transport library's stored-event value (the library is not served).
 */
public final class StoredEvent extends PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public StoredEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public EventInternal getEvent() {
        return event;
    }
}
