/*
 * Redeclares RxJava's Function3.apply to throw Exception rather than Throwable.
 */
package util.function;

public interface ThrowingTriFunction<T1, T2, T3, R> extends io.reactivex.rxjava3.functions.Function3<T1, T2, T3, R> {

  R apply(T1 value1, T2 value2, T3 value3)
    throws Exception;

}
