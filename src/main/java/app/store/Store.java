package app.store;

/**
 * Base of the app's stores of values of type T. BaseStore extends it; it declares no members of
 * its own.
 */
public abstract class Store<T> {
}
