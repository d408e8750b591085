/*
 * Observable that gives every subscriber the same single stored value followed by completion. It
 * also exposes that value directly through Callable.call.
 */
package rx.observer;

import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class ScalarObservable<T> extends Observable<T> implements Callable<T>
{
    public final T value;


    public ScalarObservable(Float z)
    {
        super();
        // The Float argument is stored through an unchecked cast to T.
        this.value = (T) z;
    }


    @Override
    public final T
    call()
    {
        return value;
    }


    @Override
    public final void
    subscribeActual(Observer<? super T> observer)
    {
        // EmptyDisposable is used because emission is synchronous, leaving nothing to cancel.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        // A single onNext follows onSubscribe, then onComplete is sent.
        observer.onNext(value);
        observer.onComplete();
    }
}
