/*
 * Observable that completes as soon as it is subscribed, with no items. It is shared through the
 * EMPTY singleton.
 */
package rx.observer;

import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends Observable<Object> implements Callable<Object>
{

    /**
     * The singleton instance.
     */
    public static final EmptyObservable EMPTY = new EmptyObservable();

    @Override
    public final Object
    call()
    {
        // Returns null as its Callable value, which matches a stream that produces no value.
        return null;
    }


    @Override
    public final void
    subscribeActual(Observer<? super Object> observer)
    {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }
}
