package app.handlers;

/**
 * Handles the events of one class.
 */
public interface EventHandler {
    void handle(Event event);
}
