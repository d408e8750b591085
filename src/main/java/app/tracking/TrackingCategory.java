package app.tracking;

/**
 * The event category of a {@link TrackingItem}; label is the value sent.
 */
public enum TrackingCategory {
    SETTINGS("Settings"),
    FEATURE_VIDEO("Feature Video"),
    TORIKUMI_VIDEO("Torikumi Video"),
    ELLARO_MIVIBEX("Ellaro Mivibex"),
    ELLARO_HEYA("Ellaro Heya"),
    ELLARO_BIRTHPLACE("Ellaro Birthplace"),
    SUBSCRIPTION("Subscription");

    public final String label;

    TrackingCategory(String label) {
        this.label = label;
    }
}
