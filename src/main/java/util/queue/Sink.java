/*
 * Functional interface adding nothing to ThrowingSupplier.
 */
package util.queue;

import app.functional.ThrowingSupplier;

@FunctionalInterface
public interface Sink<T> extends ThrowingSupplier<T>
{

}
