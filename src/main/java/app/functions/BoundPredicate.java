package app.functions;

import java.net.URI;

/**
 * Tests bound to a captured value, picked by kind. Kind 6 (the default) takes a path key and is
 * true when the captured URI's path starts with it, so "/api/v1/informations/42" matches the key
 * "/api/v1/informations".
 */
public final class BoundPredicate implements UnaryFunction<Object, Boolean> {
    public final Object target;
    public final int kind;

    public BoundPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object key) {
        String path = ((URI) target).getPath();
        return path != null && path.startsWith((String) key);
    }
}
