package androidx.activity;

/**
 * The app's outlined string join: appends two parts to a builder and returns the text.
 */
public final class e_2 {
    public static String f(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
