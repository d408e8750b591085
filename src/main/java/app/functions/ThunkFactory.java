/*
 * Defers a throwing supplier into a LazyValue whose result is an Outcome rather than an Exception.
 */
package app.functions;

import app.util.function.ThrowingSupplier;

public final class ThunkFactory {

    public static <A> LazyValue<A> wrap(ThrowingSupplier<A, ? extends Exception> supplier) {
        return (LazyValue<A>) (LazyValue<?>) new LazyValue2(new ActionThunk(supplier,0));
    }

}
