package app.dispatch;

import java.math.BigInteger;

import app.functions.ExtractorFunction;

/**
 * A natural number (zero or more) held as a BigInteger.
 */
public final class NaturalNumber {
    /** Gives the BigInteger value of a NaturalNumber. */
    public static final ExtractorFunction TO_BIG_INTEGER = new ExtractorFunction(2);

    public final BigInteger value;

    private NaturalNumber(BigInteger value) {
        this.value = value;
    }

    /** The natural number with the given value, or none for a negative value. */
    public static Maybe<NaturalNumber> of(BigInteger value) {
        return value.signum() < 0 ? Maybe.<NaturalNumber>none() : Maybe.of(new NaturalNumber(value));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NaturalNumber && value.equals(((NaturalNumber) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
