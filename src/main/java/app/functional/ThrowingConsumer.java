package app.functional;

/**
 * Consumer whose accept may throw any Throwable, checked ones included.
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
	public void accept(T elem) throws Throwable;
}
