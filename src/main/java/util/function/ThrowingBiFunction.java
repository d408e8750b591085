/*
 * Redeclares RxJava's BiFunction.apply to throw Exception rather than Throwable.
 */
package util.function;

public interface ThrowingBiFunction<T1, T2, R> extends io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {

  R apply(T1 value1, T2 value2)
    throws Exception;

}
