package app.lifecycle;

/**
 * The lifecycle steps of a screen that its parts publish.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
