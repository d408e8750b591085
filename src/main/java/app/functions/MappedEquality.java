/*
 * Compares values by first mapping them through a function and then comparing the results with
 * another equivalence, in both the curried and the two-argument form.
 */
package app.functions;


/**
 * Delegates to another {@code EquivalenceStrategy}, and maps the input onto another value first.
 */
public final class MappedEquality implements Equivalence.EquivalenceStrategy<Object> {

    public final Equivalence.EquivalenceStrategy inner;

    public final UnaryFunction mapper;

    public MappedEquality(Equivalence.EquivalenceStrategy inner, UnaryFunction mapper) {
        this.inner = inner;
        this.mapper = mapper;
    }

    @Override
    public final UnaryFunction<Object, Boolean> equal(Object left) {
        final Object mapped = mapper.apply(left);
        // The left value is mapped once here, and the returned function maps each right value
        // before testing it against that result.
        return FunctionFactory.createCombined(inner.equal(mapped), mapper);
    }

    @Override
    public final boolean equal(Object l, Object r) {
        // Both sides are mapped before comparing, so with a length mapper the strings "ab" and
        // "cd" compare equal.
        final Object left = mapper.apply(l);
        final Object right = mapper.apply(r);
        return inner.equal(left, right);
    }

}
