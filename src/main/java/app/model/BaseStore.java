/*
 * Abstract generic base that adds nothing to Store, so model stores can extend it under this
 * package.
 */
package app.model;

import app.store.Store;

public abstract class BaseStore<T> extends Store<T> {
}
