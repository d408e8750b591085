package app.callbacks;

/**
 * A fragment that may take the back press for itself, e.g. a web view going back in its history.
 */
public interface BackPressHandler {
    /** Returns true when the back press was used and the activity must not handle it. */
    boolean consumeBackPress();
}
