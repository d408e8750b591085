package androidx.fragment.app;

/**
 * The app's outlined key builder: a class name followed by a suffix, used for argument and
 * preference keys.
 */
public final class d0_2 {
    public static String i(Class<?> owner, StringBuilder sb, String suffix) {
        sb.append(owner.getName());
        sb.append(suffix);
        return sb.toString();
    }
}
