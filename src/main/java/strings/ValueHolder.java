package strings;

/**
 * A StringBuilder started with the given parts, for messages built in several steps.
 */
public final class ValueHolder {
    private ValueHolder() {
    }

    public static StringBuilder concat(String... parts) {
        final StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
