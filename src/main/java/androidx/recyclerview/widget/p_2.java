package androidx.recyclerview.widget;

import app.functions.Equivalence;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.R;

/**
 * The app's outlined helpers: curried equality, preference key resources and string joins.
 */
public final class p_2 {
    /**
     * Binds the first value of an equivalence, so the result tests its argument against it.
     */
    public static <A> UnaryFunction<A, Boolean> a(final Equivalence.EquivalenceStrategy<A> strategy, final A first) {
        return new UnaryFunction<A, Boolean>() {
            @Override
            public Boolean apply(A second) {
                return strategy.equal(first, second);
            }
        };
    }

    /**
     * The string resource that names a boolean preference: 2 is whether the feature video's share
     * tooltip is still to be shown.
     */
    public static int c(int key) {
        switch (key) {
            case 2:
                return R.string.preference_key_feature_share_tooltip;
            default:
                throw new IllegalArgumentException("unknown preference key: " + key);
        }
    }

    public static String g(String prefix, int value) {
        return prefix + value;
    }

    public static String h(String first, String second) {
        return first + second;
    }

    public static String i(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}
