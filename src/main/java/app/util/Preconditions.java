package app.util;

import io.reactivex.rxjava3.functions.Function;

public final class Preconditions {
    /**
     * One shared instance; IdentityFunction declares no fields, so a single instance can be
     * reused.
     */
    public static final IdentityFunction IDENTITY = new IdentityFunction();

    /**
     * Returns true if both references are the same object or if {@code a} is not null
     * and {@code a.equals(b)} returns true.
     * @param a the object whose {@code equals()} method is called with b if a is nonnull
     * @param b the object passed to a's {@code equals()}
     * @return true if a and b are the same object or {@code a.equals(b)} returns true
     */
    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal through a == b; if only a is null the result is false and equals is
        // never called.
        return a == b || (a != null && a.equals(b));
    }
    
    /** 
     * Verifies that the provided reference is not null, throwing a {@link NullPointerException} which contains the provided message if necessary.
     * @throws NullPointerException if reference is null
     * @param reference the argument to test for nullity
     * @param message provided to the NullPointerException constructor
     */
    public static void requireNonNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Verifies that the provided value is positive, throwing an {@link IllegalArgumentException} which contains the provided message if necessary.
     * @throws IllegalArgumentException if value is <= 0
     * @param value the value to test for positivity
     * @param message provided to the IllegalArgumentException constructor
     */
    public static void requirePositive(int value, String message) {
        if (value <= 0) {
            // The message gets the rule and the value, e.g. requirePositive(0, "count") throws
            // "count > 0 required but it was 0".
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
    }
    
    public static final class IdentityFunction implements Function<Object, Object> {
        @Override
        public Object apply(Object value) {
            return value;
        }
    }
}
