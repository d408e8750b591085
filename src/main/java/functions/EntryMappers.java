package functions;

import app.dispatch.LinkedKeyMap;
import app.functions.Pair;
import app.functions.UnaryFunction;

/**
 * Entry steps over a lookup table, picked by kind. Kind 2: a key with its value, as a pair
 * (navigation id, path); a key missing from the table throws.
 */
public final class EntryMappers implements UnaryFunction<Object, Object> {
    public final LinkedKeyMap<Object, Object> table;
    public final int kind;

    public EntryMappers(LinkedKeyMap table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object key) {
        return new Pair<>(key, table.getValue(key).getOrThrow("no entry for " + key));
    }
}
