package app.lifecycle;

/**
 * Holds a resource to give back once it is no longer used.
 */
public interface Releasable {
    void release();
}
