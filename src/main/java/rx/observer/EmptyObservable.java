package rx.observer;

import disposables.EmptyResource;
import reactive.AbstractObservable;
import reactive.ResultObserver;
import sources.ValueCallable;

public final class EmptyObservable extends AbstractObservable<Object> implements ValueCallable<Object>
{

    /**
     * The singleton instance.
     */
    public static final EmptyObservable EMPTY = new EmptyObservable();

    @Override
    public final Object
    call()
    {
        // call returns null: this source has no value.
        return null;
    }


    @Override
    public final void
    subscribeActual(ResultObserver<? super Object> observer)
    {
        // onSubscribe must come before the terminal signal; no onNext is ever sent.
        observer.onSubscribe(EmptyResource.INSTANCE);
        observer.onComplete();
    }
}
