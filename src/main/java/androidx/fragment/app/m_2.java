package androidx.fragment.app;

import app.functions.BoolMonoid;
import app.functions.UnaryFunction;

/**
 * The app's outlined prepend: binds the first operand of a combiner, so the result appends its
 * argument after that value.
 */
public final class m_2 {
    public static <A> UnaryFunction<A, A> a(final BoolMonoid.Combiner<A> combiner, final A first) {
        return new UnaryFunction<A, A>() {
            @Override
            public A apply(A second) {
                return combiner.append(first, second);
            }
        };
    }
}
