/*
 * An Iterable type whose value-based members delegate to shared helpers: equals goes through
 * Equivalence.equalsLazy, hashCode through an Ord over a DispatchFunction, and toString through a
 * Printer over a ListFunction. The static of turns an array into an Observable.
 */
package app.dispatch;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import app.functions.DispatchFunction;
import app.functions.Equivalence;
import app.functions.ListFunction;
import app.functions.Ord;
import app.functions.Printer;

public final class LazyIterable<A> implements Iterable<A> {
    @Override
    public final int hashCode() {
        Ord ordering = Ord.hashOrdering();
        DispatchFunction dispatchFunction = new DispatchFunction(ordering, 1);
        return new Ord<>(dispatchFunction).hashOf(this);
    }

    @Override
    public final Iterator<A> iterator() {
        return Collections.<A>unmodifiableList(Arrays.asList(null)).iterator();
    }

    @Override
    public final boolean equals(Object other) {
        // Only LazyIterable objects are compared; FactorySupplier(0) provides the Equivalence, and
        // since it is a Thunk it is evaluated lazily rather than built up front.
        return Equivalence.equalsLazy(LazyIterable.class, this, other, new FactorySupplier(0));
    }

    @Override
    public final String toString() {
        Printer printer = Printer.createPrinter();
        ListFunction listFunction = new ListFunction(printer, 1);
        // A new Printer is created for every toString call.
        return new Printer<>(listFunction).render(this);
    }

    /** The items as a sequence that can be searched. */
    public static <A> Observable<A> of(A[] items) {
        return Observable.of(items);
    }

    public LazyIterable() {
        throw null;
    }
}
