package app.functions;

/**
 * Wraps a {@link Combiner}; holds the boolean conjunction, disjunction and exclusive-or instances.
 */
public final class BoolMonoid<A> {

    /**
     * append takes its operands in the order given. Callers such as ContextFunction rely on that
     * order.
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
        // Only the results of the three boolean calls below are kept; all other results are
        // discarded. These calls still initialise Monoid and Order before the fields are assigned.
        Monoid.INT_ADDITION.toFold();
        Monoid.INT_MULTIPLICATION.toFold();
        Monoid.DOUBLE_ADDITION.toFold();
        Monoid.DOUBLE_MULTIPLICATION.toFold();
        Monoid.BIG_INTEGER_ADDITION.toFold();
        Order bigIntegerOrder = Order.BIG_INTEGER;
        bigIntegerOrder.definition.dual();
        Monoid.BIG_INTEGER_MULTIPLICATION.toFold();
        Monoid.BIG_DECIMAL_ADDITION.toFold();
        Order bigDecimalOrder = Order.BIG_DECIMAL;
        bigDecimalOrder.definition.dual();
        Monoid.BIG_DECIMAL_MULTIPLICATION.toFold();
        Monoid.NATURAL_ADDITION.toFold();
        Order naturalOrder = Order.NATURAL;
        naturalOrder.definition.dual();
        Monoid.NATURAL_MULTIPLICATION.toFold();
        Monoid.LONG_ADDITION.toFold();
        Order longOrder = Order.LONG;
        longOrder.definition.dual();
        // These three fields are the only monoids this class exposes.
        CONJUNCTION = Monoid.CONJUNCTION.toFold();
        DISJUNCTION = Monoid.DISJUNCTION.toFold();
        EXCLUSIVE_OR = Monoid.EXCLUSIVE_OR.toFold();
        Monoid.STRING.toFold();
        Monoid.STRING_BUFFER.toFold();
        Monoid.STRING_BUILDER.toFold();
        Monoid.UNIT.toFold();
    }

    /**
     * Stores the combiner as given, with no null check.
     */
    public BoolMonoid(Combiner<A> monoid) {
        this.monoid = monoid;
    }

}
