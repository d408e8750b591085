/*
 * An RxJava 3 Consumer usable as a lambda whose accept may throw any Throwable.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
	public void accept(T elem) throws Throwable;
}
