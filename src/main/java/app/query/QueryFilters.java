package app.query;

import app.functions.Condition;

/**
 * Tests on query parameter names. The standard filter keeps every name (no parameter is known to
 * be dropped).
 */
public final class QueryFilters {
    private QueryFilters() {
    }

    public static final Condition<String> standard = new Condition<String>() {
        @Override
        public boolean test(String name) {
            return name != null;
        }
    };
}
