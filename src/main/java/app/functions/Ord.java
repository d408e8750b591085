package app.functions;

import app.dispatch.NaturalNumber;
import app.functions.BinaryFunction;

/**
 * Maps values of type {@code A} to an {@code Integer} hash through a function.
 */
public final class Ord<A> {

    /**
     * Maps each function through ObjectMapper(0) first, then hashes the result.
     */
    public static final Ord<BinaryFunction> ORDERING = Ord.<BinaryFunction>hashOrdering().contramap((UnaryFunction) new ObjectMapper(0));

    /** Hashes a natural number by its BigInteger value. */
    public static final Ord<NaturalNumber> NATURAL_HASH = Ord.<java.math.BigInteger>hashOrdering().contramap(NaturalNumber.TO_BIG_INTEGER);

    public final UnaryFunction<A, Integer> function;

    public Ord(UnaryFunction<A, Integer> f) {
        function = f;
    }

    public static <A> Ord<A> hashOrdering() {
        // Kind 0 of CaseFunction calls hashCode, so a null value throws NullPointerException.
        final CaseFunction hash = new CaseFunction(0);
        return new Ord<>(hash);
    }

    public <B> Ord<B> contramap(UnaryFunction<B, A> s_) {
        // s_ runs first and the existing function runs on its result.
        final PairFunction composed = FunctionFactory.createCombined(function, s_);
        return new Ord<>(composed);
    }

    public int hashOf(A left) {
        // If the function returns null, unboxing throws NullPointerException.
        int hashLeft = function.apply(left);
        return hashLeft;
    }
}
