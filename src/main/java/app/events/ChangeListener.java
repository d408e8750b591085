package app.events;

/**
 * Told that the watched value changed.
 */
public interface ChangeListener {
    void onChanged();
}
