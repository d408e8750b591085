package events;

/**
 * An event handed to the listeners of its type, with its payload.
 */
public final class DispatchedEvent {
    public final Class<?> type;
    public final Object payload;

    public DispatchedEvent(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
