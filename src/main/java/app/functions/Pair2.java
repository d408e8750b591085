/*
 * Abstract two-element value whose equals, hashCode and toString are built from combinator
 * objects. equals goes through Equivalence.equalsLazy with the equivalence that SwitchSupplier
 * kind 0 builds, hashCode combines a hash ordering for each part through PairFunction kind 1, and
 * toString renders both parts with TuplePrinter. Subclasses supply only first and second.
 */
package app.functions;

public abstract class Pair2<A, B> {
    @Override
    public final boolean equals(Object obj) {
        return Equivalence.equalsLazy(Pair2.class, this, obj, new SwitchSupplier(0));
    }

    public abstract A first();

    @Override
    public final int hashCode() {
        return new Ord<>(
                        new PairFunction(
                                1,
                                Ord.hashOrdering(),
                                Ord.hashOrdering()))
                .hashOf(this);
    }

    public abstract B second();

    /** Same as first. */
    public final A getFirst() {
        return first();
    }

    /** Same as second. */
    public final B getSecond() {
        return second();
    }

    @Override
    public final String toString() {
        return new Printer<>(
                        new TuplePrinter(
                                Printer.createPrinter(),
                                Printer.createPrinter()))
                .render(this);
    }
}
