package app.navigation;

/**
 * A screen part that is told before it is dismissed.
 */
public interface Dismissible {
    void onDismissRequested();
}
