package rx.observer;

import disposables.EmptyResource;
import reactive.AbstractObservable;
import reactive.ResultObserver;
import sources.ValueCallable;

public final class ScalarObservable<T> extends AbstractObservable<T> implements ValueCallable<T>
{
    public final T value;


    public ScalarObservable(Float z)
    {
        super();
        // Unchecked cast: the stored value is always the Float passed in, whatever T is.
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
    subscribeActual(ResultObserver<? super T> observer)
    {
        observer.onSubscribe(EmptyResource.INSTANCE);
        // A single onNext follows onSubscribe; no onComplete is sent.
        observer.onNext(value);
    }
}
