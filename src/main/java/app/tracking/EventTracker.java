package app.tracking;

/**
 * Sends a {@link TrackingItem} under an event name through the app's {@link AnalyticsTracker}.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void logEvent(String name, TrackingItem item) {
        AnalyticsTracker.getInstance().logEvent(name, new TrackingEvent(app.dispatch.Maybe.empty(), app.dispatch.Maybe.empty(), item.toBundle()));
    }
}
