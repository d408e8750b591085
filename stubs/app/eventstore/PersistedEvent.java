package app.eventstore;

import app.transport.EventInternal;
import app.transport.TransportContext;

/**
 * Stand-in for the transport library's stored-event handle (the library is not served): the row
 * id, the transport context and the event.
 */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventInternal getEvent();
}
