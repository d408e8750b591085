package app.functional;

/**
 * Predicate on T whose test may throw any Throwable.
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {
	public boolean test(T t) throws Throwable;
}
