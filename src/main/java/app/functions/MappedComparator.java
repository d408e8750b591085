/*
 * Compares values by first mapping each through an extractor and then comparing the results with
 * another comparator, so only the mapped values decide the order. Both compare forms apply the
 * mapper on every call. The remaining Comparator2 operations delegate to OrdUtils and pass this
 * comparator, so they also use the mapped ordering. Ord2 uses it to build PAIR_ORD.
 */
package app.functions;

public final class MappedComparator implements Ord2.Comparator2<Object> {
    public final Ord2.Comparator2 comparator;
    public final UnaryFunction mapper;

    /**
     * The extractor comes first in the parameter list but is stored as mapper; comparator only
     * ever receives mapped values.
     */
    public MappedComparator(ExtractorFunction extractorFunction, Ord2.Comparator2 comparator) {
        this.comparator = comparator;
        this.mapper = extractorFunction;
    }

    @Override // app.functions.Ord2.Comparator2
    public final Object append(Object obj, Object obj2) {
        // Keeps obj only when it compares GT after mapping; a tie returns obj2.
        return OrdUtils.pick(this, obj, obj2);
    }

    @Override // app.functions.Ord2.Comparator2
    public final UnaryFunction<Object, Ordering> compare(Object obj) {
        UnaryFunction unaryFunction = this.mapper;
        // The left value is mapped once, up front, and its bound comparison is passed to
        // FunctionFactory.createCombined together with the mapper, which the right value still
        // needs.
        return FunctionFactory.createCombined(this.comparator.compare(unaryFunction.apply(obj)), unaryFunction);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Ord2.Comparator2 dual() {
        return OrdUtils.reversed(this);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Equivalence equal() {
        return OrdUtils.toMonoid(this);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Object multiply1p(int i, Object obj) {
        return OrdUtils.multiply(this, i, obj);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Ord2 ord() {
        return OrdUtils.toOrd(this);
    }

    @Override // app.functions.Ord2.Comparator2
    public final UnaryFunction prepend(Object obj) {
        return OrdUtils.prependTo(this, obj);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Object sum(Object obj, Thunk thunk) {
        return OrdUtils.sumWith(this, obj, thunk);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Equivalence.EquivalenceStrategy then(UnaryFunction unaryFunction, Equivalence equivalence) {
        return OrdUtils.thenWith(this, unaryFunction, equivalence);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Ordering compare(Object obj, Object obj2) {
        UnaryFunction unaryFunction = this.mapper;
        // For example, with a mapper from words to their length, comparing "abc" with "hello"
        // compares 3 with 5.
        return this.comparator.compare(unaryFunction.apply(obj), unaryFunction.apply(obj2));
    }

    @Override // app.functions.Ord2.Comparator2
    public final BoolMonoid.Combiner dualCombiner() {
        return OrdUtils.dual2(this);
    }

    @Override // app.functions.Ord2.Comparator2
    public final UnaryFunction equal(Object obj) {
        return OrdUtils.equalTo(this, obj);
    }

    @Override // app.functions.Ord2.Comparator2
    public final Ord2.Comparator2 then(UnaryFunction unaryFunction, Ord2 ord2) {
        return OrdUtils.thenOrd(this, unaryFunction, ord2);
    }

    @Override // app.functions.Ord2.Comparator2
    public final boolean equal(Object obj, Object obj2) {
        return OrdUtils.isEqual(this, obj, obj2);
    }
}
