package app.functions;

import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;

/**
 * Lookups bound to a captured map, picked by kind. Kind 3 (the default) gives the map's value for
 * the key, or None when the key is absent.
 */
public final class BoundMapper implements UnaryFunction<Object, Maybe<Object>> {
    public final Object target;
    public final int kind;

    public BoundMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Maybe<Object> apply(Object key) {
        return ((LinkedKeyMap<Object, Object>) target).getValue(key);
    }
}
