/*
 * An RxJava 3 Supplier usable as a lambda whose get may throw any Throwable.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingSupplier<T> extends io.reactivex.rxjava3.functions.Supplier<T> {
	public T get() throws Throwable;
}
