/*
 * Redeclares RxJava's Function.apply to throw Exception rather than Throwable.
 */
package util.function;

public interface ThrowingFunction<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {

  R apply(T t)
    throws Exception;

}
