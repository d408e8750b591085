package app.resources;

import app.functions.UnaryFunction;

/**
 * Functions bound to a ResourceEntry, picked by kind. Kind 0 (the default) reloads the entry:
 * whatever it is given, it answers the loader's current value.
 */
public final class ResourceFunction implements UnaryFunction {
    public final ResourceEntry<?> entry;
    public final int kind;

    public ResourceFunction(ResourceEntry<?> entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object ignored) {
        return entry.loader.get();
    }
}
