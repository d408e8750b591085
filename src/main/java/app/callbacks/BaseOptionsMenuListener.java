package app.callbacks;

/**
 * Options menu part of an activity; it takes no part in the menu until a subclass overrides it.
 */
public abstract class BaseOptionsMenuListener extends LifecycleCallbacks {
}
