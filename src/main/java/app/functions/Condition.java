package app.functions;

/**
 * A test on one value, as used by ConditionFilter.
 */
public interface Condition<A> {
    boolean test(A value);
}
