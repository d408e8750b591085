/*
 * Holds a combining operation, typed as a Semigroup, along with ready-made instances for sums,
 * products, minimum, maximum, boolean connectives, string concatenation and Unit. Each instance
 * supplies append, the binary combine, and prepend, which hands this semigroup and its argument to
 * a shared helper. toFold passes the same semigroup to a BoolMonoid.
 */
package app.functions;

import app.dispatch.NaturalNumber;

import app.eventstore.Mapper;
import app.text.StringAppender;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class Monoid<A> {


    /**
     * Semigroup adds no members to BoolMonoid.Combiner; it only names the combiner type that the
     * instances below implement.
     */
    public interface Semigroup<A> extends BoolMonoid.Combiner<A> {

    }

    public final Semigroup<A> semigroup;

    /**
     * Integer addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE. A null
     * operand throws NullPointerException on unboxing.
     */
    public static final Monoid<Integer> INT_SUM = new Monoid<>(new Semigroup<Integer>() {
        @Override
        public UnaryFunction<Integer, Integer> prepend(Integer a) {
            // Every instance in this class builds prepend with this same call, passing itself and
            // the argument.
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Integer append(Integer a, Integer b) {
            return a + b;
        }
    });

    /**
     * Also wraps silently: 65536 times 65536 gives 0 in int arithmetic.
     */
    public static final Monoid<Integer> INT_PRODUCT = new Monoid<>(new Semigroup<Integer>() {
        @Override
        public UnaryFunction<Integer, Integer> prepend(Integer a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Integer append(Integer a, Integer b) {
            return a * b;
        }
    });

    /**
     * Exact and unbounded, unlike INT_SUM; a null operand throws.
     */
    public static final Monoid<BigInteger> BIG_INTEGER_SUM = new Monoid<>(new Semigroup<BigInteger>() {
        @Override
        public UnaryFunction<BigInteger, BigInteger> prepend(BigInteger a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public BigInteger append(BigInteger a, BigInteger b) {
            return a.add(b);
        }
    });

    /**
     * Follows IEEE floating point: 0.1 plus 0.2 gives 0.30000000000000004, and a NaN operand makes
     * the result NaN.
     */
    public static final Monoid<Double> DOUBLE_SUM = new Monoid<>(new Semigroup<Double>() {
        @Override
        public UnaryFunction<Double, Double> prepend(Double a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Double append(Double a, Double b) {
            return a + b;
        }
    });

    /**
     * 0.0 times infinity yields NaN, and results past the double range become infinity.
     */
    public static final Monoid<Double> DOUBLE_PRODUCT = new Monoid<>(new Semigroup<Double>() {
        @Override
        public UnaryFunction<Double, Double> prepend(Double a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Double append(Double a, Double b) {
            return a * b;
        }
    });

    public static final Monoid<BigInteger> BIG_INTEGER_PRODUCT = new Monoid<>(new Semigroup<BigInteger>() {
        @Override
        public UnaryFunction<BigInteger, BigInteger> prepend(BigInteger a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public BigInteger append(BigInteger a, BigInteger b) {
            return a.multiply(b);
        }
    });

    /**
     * BigDecimal.add keeps the larger scale: 1.5 plus 2.25 gives 3.75.
     */
    public static final Monoid<BigDecimal> BIG_DECIMAL_SUM = new Monoid<>(new Semigroup<BigDecimal>() {
        @Override
        public UnaryFunction<BigDecimal, BigDecimal> prepend(BigDecimal a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public BigDecimal append(BigDecimal a, BigDecimal b) {
            return a.add(b);
        }
    });

    /**
     * BigDecimal.multiply adds the scales: 1.5 times 2.0 gives 3.00, not 3.0.
     */
    public static final Monoid<BigDecimal> BIG_DECIMAL_PRODUCT = new Monoid<>(new Semigroup<BigDecimal>() {
        @Override
        public UnaryFunction<BigDecimal, BigDecimal> prepend(BigDecimal a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public BigDecimal append(BigDecimal a, BigDecimal b) {
            return a.multiply(b);
        }
    });

    public static final Monoid<NaturalNumber> RATIO_SUM = new Monoid<>(new Semigroup<NaturalNumber>() {
        @Override
        public UnaryFunction<NaturalNumber, NaturalNumber> prepend(NaturalNumber a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public NaturalNumber append(NaturalNumber a, NaturalNumber b) {
            // Adds the wrapped values with b on the left and rebuilds the result through
            // NaturalNumber.of, unwrapping it with get instead of constructing it directly.
            return (NaturalNumber) NaturalNumber.of(b.value.add(a.value)).get();
        }
    });

    public static final Monoid<NaturalNumber> RATIO_PRODUCT = new Monoid<>(new Semigroup<NaturalNumber>() {
        @Override
        public UnaryFunction<NaturalNumber, NaturalNumber> prepend(NaturalNumber a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public NaturalNumber append(NaturalNumber a, NaturalNumber b) {
            // Multiplies the wrapped values the same way, with the result again rebuilt through
            // NaturalNumber.of and get.
            return (NaturalNumber) NaturalNumber.of(b.value.multiply(a.value)).get();
        }
    });

    /**
     * Long addition wraps past Long.MAX_VALUE just as the int version does.
     */
    public static final Monoid<Long> LONG_SUM = new Monoid<>(new Semigroup<Long>() {
        @Override
        public UnaryFunction<Long, Long> prepend(Long a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Long append(Long a, Long b) {
            return a + b;
        }
    });

    public static final Monoid<Long> LONG_PRODUCT = new Monoid<>(new Semigroup<Long>() {
        @Override
        public UnaryFunction<Long, Long> prepend(Long a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Long append(Long a, Long b) {
            return a * b;
        }
    });

    /**
     * Uses the non-short-circuit operator, so both Booleans are unboxed and a null on either side
     * throws.
     */
    public static final Monoid<Boolean> BOOL_OR = new Monoid<>(new Semigroup<Boolean>() {
        @Override
        public UnaryFunction<Boolean, Boolean> prepend(Boolean a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Boolean append(Boolean a, Boolean b) {
            return a | b;
        }
    });

    /**
     * True only when the operands differ: true combined with true gives false.
     */
    public static final Monoid<Boolean> BOOL_XOR = new Monoid<>(new Semigroup<Boolean>() {
        @Override
        public UnaryFunction<Boolean, Boolean> prepend(Boolean a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Boolean append(Boolean a, Boolean b) {
            return a ^ b;
        }
    });

    /**
     * Non-short-circuit AND: both operands are always unboxed, so false combined with null still
     * throws.
     */
    public static final Monoid<Boolean> BOOL_AND = new Monoid<>(new Semigroup<Boolean>() {
        @Override
        public UnaryFunction<Boolean, Boolean> prepend(Boolean a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Boolean append(Boolean a, Boolean b) {
            return a & b;
        }
    });

    /**
     * a comes first in the result, as in "ab" from "a" and "b". A null a or a null b throws
     * NullPointerException.
     */
    public static final Monoid<String> STRING_CONCAT = new Monoid<>(new Semigroup<String>() {
        @Override
        public UnaryFunction<String, String> prepend(String a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public String append(String a, String b) {
            return a.concat(b);
        }
    });
    /**
     * Both buffer monoids store one empty buffer, created here with initial capacity 0, as the
     * identity, and every user of the constant shares that instance.
     */
    public static final Monoid<StringBuffer> STRING_BUFFER = new Monoid<>(new WrappedSemigroup(new Mapper(2), new StringBuffer(0)));
    public static final Monoid<StringBuilder> STRING_BUILDER = new Monoid<>(new WrappedSemigroup(new StringAppender(2), new StringBuilder(0)));
    /**
     * Math.max: combining 3 and -7 gives 3.
     */
    public static final Monoid<Integer> INT_MAX = new Monoid<>(new Semigroup<Integer>() {

        @Override
        public UnaryFunction<Integer, Integer> prepend(Integer a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Integer append(Integer a, Integer b) {
            return Math.max(a, b);
        }
    });

    /**
     * Math.min: combining 3 and -7 gives -7.
     */
    public static final Monoid<Integer> INT_MIN = new Monoid<>(new Semigroup<Integer>() {
        @Override
        public UnaryFunction<Integer, Integer> prepend(Integer a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Integer append(Integer a, Integer b) {
            return Math.min(a, b);
        }
    });

    /**
     * Discards both operands and returns Unit.UNIT every time.
     */
    public static final Monoid<Unit> UNIT = new Monoid<>(new Semigroup<Unit>() {
        @Override
        public UnaryFunction<Unit, Unit> prepend(Unit a) {
            return androidx.fragment.app.m_2.a(this,a);
        }

        @Override
        public Unit append(Unit a, Unit b) {
            return Unit.UNIT;
        }
    });

    public Monoid(Semigroup<A> semigroup) {
        this.semigroup = semigroup;
    }

    /**
     * Creates a new BoolMonoid on each call, built from the same semigroup.
     */
    public BoolMonoid<A> toFold() {
        return new BoolMonoid<>(semigroup);
    }
}
