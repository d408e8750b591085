/*
 * Redeclares RxJava's Predicate.test to throw Exception rather than Throwable.
 */
package util.function;

public interface ThrowingPredicate<T> extends io.reactivex.rxjava3.functions.Predicate<T> {

  boolean test(T t)
    throws Exception;
}
