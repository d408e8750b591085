/*
 * Emits one fixed value to each observer and then completes, through
 * ObservableScalarXMap.ScalarDisposable, which skips emitting if the observer has already
 * disposed. get() exposes the value so operators can read it as a ScalarSupplier without
 * subscribing.
 */
package app.rx;

public final class JustObservable<T> extends io.reactivex.rxjava3.core.Observable<T> implements io.reactivex.rxjava3.operators.ScalarSupplier<T> {
    public final T value;

    public JustObservable(T item) {
        this.value = item;
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap.ScalarDisposable sc = new io.reactivex.rxjava3.internal.operators.observable.ObservableScalarXMap.ScalarDisposable(observer, value);
        observer.onSubscribe(sc);
        sc.run();
    }
}
