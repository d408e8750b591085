/*
 * An RxJava 3 Predicate usable as a lambda whose test may throw any Throwable.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
	public boolean test(T t) throws Throwable;
}
