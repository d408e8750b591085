package app.resources;

import app.functions.Thunk;

/**
 * A resource that is loaded on demand by its loader.
 */
public final class ResourceEntry<A> {
    public final Thunk<A> loader;

    public ResourceEntry(Thunk<A> loader) {
        this.loader = loader;
    }
}
