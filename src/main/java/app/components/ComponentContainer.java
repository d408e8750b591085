package app.components;

/**
 * Gives the components that a factory needs.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
