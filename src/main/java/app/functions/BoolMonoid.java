/*
 * Holds a Combiner, the interface that joins values of A, and exposes three Boolean instances
 * built when the class loads. The static initializer runs toFold on many Monoid constants. It
 * assigns the conjunction, disjunction and exclusive-or instances from BOOL_AND, BOOL_OR and
 * BOOL_XOR.
 */
package app.functions;

/**
 * Wraps a {@link Combiner}; holds the boolean conjunction, disjunction and exclusive-or instances.
 */
public final class BoolMonoid<A> {

    /**
     * append joins two values into one; ContextFunction kind 0 calls it with its stored value on
     * the left and the argument on the right. prepend returns a one-argument function for a fixed
     * value.
     */
    public interface Combiner<A> {

        A append(A a, A b);

        UnaryFunction<A, A> prepend(A value);
    }

    public static final BoolMonoid<Boolean> CONJUNCTION;

    public static final BoolMonoid<Boolean> DISJUNCTION;

    public static final BoolMonoid<Boolean> EXCLUSIVE_OR;

    public final Combiner<A> monoid;

    static {
        Monoid.INT_SUM.toFold();
        Monoid.INT_PRODUCT.toFold();
        Monoid.DOUBLE_SUM.toFold();
        Monoid.DOUBLE_PRODUCT.toFold();
        Monoid.BIG_INTEGER_SUM.toFold();
        Ord2 bigIntegerOrder = Ord2.BIG_INTEGER_ORD;
        bigIntegerOrder.comparator.dual();
        Monoid.BIG_INTEGER_PRODUCT.toFold();
        Monoid.BIG_DECIMAL_SUM.toFold();
        Ord2 bigDecimalOrder = Ord2.BIG_DECIMAL_ORD;
        bigDecimalOrder.comparator.dual();
        Monoid.BIG_DECIMAL_PRODUCT.toFold();
        Monoid.RATIO_SUM.toFold();
        Ord2 naturalOrder = Ord2.PAIR_ORD;
        naturalOrder.comparator.dual();
        Monoid.RATIO_PRODUCT.toFold();
        Monoid.LONG_SUM.toFold();
        Ord2 longOrder = Ord2.LONG_ORD;
        longOrder.comparator.dual();
        CONJUNCTION = Monoid.BOOL_AND.toFold();
        DISJUNCTION = Monoid.BOOL_OR.toFold();
        EXCLUSIVE_OR = Monoid.BOOL_XOR.toFold();
        Monoid.STRING_CONCAT.toFold();
        Monoid.STRING_BUFFER.toFold();
        Monoid.STRING_BUILDER.toFold();
        Monoid.UNIT.toFold();
    }

    public BoolMonoid(Combiner<A> monoid) {
        this.monoid = monoid;
    }

}
