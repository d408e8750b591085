package app.components;

/**
 * Builds one component from the components it depends on.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
