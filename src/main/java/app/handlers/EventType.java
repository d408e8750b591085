package app.handlers;

/**
 * An event class and the handler for its events.
 */
public final class EventType {
    public final Class<?> type;
    public final EventHandler handler;

    public EventType(Class<?> type, EventHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
