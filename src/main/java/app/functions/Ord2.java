/*
 * Wraps a Comparator2 as an ordering value and holds shared instances for BigInteger, BigDecimal,
 * Long and NaturalNumber. The first three each come from create. PAIR_ORD reuses the BigInteger
 * comparator through a MappedComparator.
 */
package app.functions;

import com.contentful.java.cda.rich.d_2;

import app.dispatch.NaturalNumber;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class Ord2<A> {
    public static final Ord2<BigInteger> BIG_INTEGER_ORD = create();
    public static final Ord2<BigDecimal> BIG_DECIMAL_ORD = create();
    public static final Ord2<Long> LONG_ORD = create();
    public static final Ord2<NaturalNumber> PAIR_ORD;
    public final Comparator2<A> comparator;

    static {
        ExtractorFunction toBigInteger = NaturalNumber.TO_BIG_INTEGER;
        MappedComparator mappedComparator = new MappedComparator(toBigInteger, BIG_INTEGER_ORD.comparator);
        PAIR_ORD = new Ord2(mappedComparator);
    }

    public Ord2(Comparator2<A> comparator2) {
        this.comparator = comparator2;
    }

    public static <A extends Comparable<A>> Ord2<A> create() {
        // Each call builds a new d_2(5), so the three shared instances do not share a comparator
        // object.
        d_2 naturalComparator = new d_2(5);
        return new Ord2<>(naturalComparator);
    }

    public interface Comparator2<A> extends Equivalence.EquivalenceStrategy<A>, BoolMonoid.Combiner<A> {
        UnaryFunction<A, Ordering> compare(A a);

        /**
         * OrdUtils.compareWith reads the curried form above as the left value bound and the right
         * value applied.
         */
        Ordering compare(A a, A a2);

        BoolMonoid.Combiner dualCombiner();

        Comparator2<A> dual();

        Equivalence equal();

        @Override
        UnaryFunction<A, Boolean> equal(A a);

        @Override
        boolean equal(A a, A a2);

        A multiply1p(int i, A a);

        Ord2<A> ord();

        @Override
        UnaryFunction<A, A> prepend(A a);

        Object sum(Object obj, Thunk thunk);

        Equivalence.EquivalenceStrategy then(UnaryFunction unaryFunction, Equivalence equivalence);

        <B> Comparator2<A> then(UnaryFunction<A, B> unaryFunction, Ord2<B> ord2);

        @Override
        A append(A a, A a2);
    }

    /**
     * Adds no members; MenuDispatchFunction casts to it before calling append.
     */
    public interface SimpleComparator<A> extends Comparator2<A> {
    }
}
