/*
 * An RxJava 3 Function usable as a lambda whose apply may throw any Throwable.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingFunction<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
	public R apply(T t) throws Throwable;
}
