package app.tracking;

/**
 * The event action of a {@link TrackingItem}; label is the value sent.
 */
public enum TrackingAction {
    ENABLE("Enable"),
    DISABLE("Disable"),
    SHARE("Share"),
    REPLACE("Replace"),
    FOLLOW("Follow"),
    UNFOLLOW("Unfollow"),
    REGISTER("Register"),
    VERIFY_REGISTRATION("Verify Registration"),
    UNREGISTER("Unregister");

    public final String label;

    TrackingAction(String label) {
        this.label = label;
    }
}
