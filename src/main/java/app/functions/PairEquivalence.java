/*
 * Combines two equality strategies into one: two values are equal only when the first strategy
 * accepts them directly and the second accepts their projections. The two-argument form checks
 * this at once with a short-circuit &&. The curried form builds an AndFunction that tests in the
 * same order.
 */
package app.functions;

public final class PairEquivalence<A,B> implements Equivalence.EquivalenceStrategy<B> {

    public final Equivalence.EquivalenceStrategy<B> leftEquivalence;
    public final Equivalence.EquivalenceStrategy<A> rightEquivalence;
    public final UnaryFunction<B,A> projection;

    public PairEquivalence(
            Equivalence.EquivalenceStrategy<B> leftEquivalence,
            Equivalence.EquivalenceStrategy<A> rightEquivalence,
            UnaryFunction<B,A> projection) {
        this.leftEquivalence = leftEquivalence;
        this.rightEquivalence = rightEquivalence;
        this.projection = projection;
    }

    @Override
    public UnaryFunction<B,Boolean> equal(B value) {
        UnaryFunction<B,Boolean> leftTest = leftEquivalence.equal(value);
        UnaryFunction<B,A> mapper = projection;
        // The reference value is projected once here, while each candidate is projected later,
        // inside AndFunction, and only after the first test passes.
        A projected = mapper.apply(value);
        UnaryFunction<A,Boolean> rightTest = rightEquivalence.equal(projected);
        return new AndFunction<>(leftTest, rightTest, mapper);
    }

    @Override
    public boolean equal(B value, B other) {
        return leftEquivalence.equal(value,other) && rightEquivalence.equal(projection.apply(value), projection.apply(other));
    }
}
