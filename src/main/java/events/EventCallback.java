package events;

/**
 * Told when a dispatched event arrives.
 */
public interface EventCallback {
    void onTaskComplete(DispatchedEvent event);
}
