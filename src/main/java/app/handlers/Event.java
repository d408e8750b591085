package app.handlers;

/**
 * An event that an EventRouter hands to the handler registered for its class.
 */
public interface Event {
}
