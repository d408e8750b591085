package app.tracking;

/**
 * Whether a launch-time report is the app's first one (label sent as the event label).
 */
public enum LaunchType {
    Initial("Initial"),
    NonInitial("Non Initial");

    public final String label;

    LaunchType(String label) {
        this.label = label;
    }
}
