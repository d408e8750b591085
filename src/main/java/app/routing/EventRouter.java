package app.routing;

import app.handlers.Event;
import app.handlers.EventType;

/**
 * Hands each event to the handlers registered for its class (or a superclass), in registration
 * order. An event no handler takes is dropped.
 */
public final class EventRouter {
    public final EventType[] types;

    public EventRouter(EventType... types) {
        this.types = types;
    }

    public final void route(Event event) {
        for (EventType type : types) {
            if (type.type.isInstance(event)) {
                type.handler.handle(event);
            }
        }
    }
}
