package rx.observer;

import app.eventstore.ComposedActions;
import app.rx2.RxJavaUtils;
import app.util.FunctionDefaults;
import common.Ids;
import core.disposable.DisposableResource;
import disposables.DisposalState;
import errors.ErrorConsumer;
import exceptions.CombinedException;
import java.util.concurrent.atomic.AtomicReference;
import reactive.ResultObserver;
import util.function.ThrowingAction;
import util.function.ThrowingConsumer;

/**
 * The upstream resource is held in this AtomicReference itself, and disposal replaces it with the
 * DISPOSED state.
 */
public final class CallbackObserver<T> extends AtomicReference<DisposableResource> implements ResultObserver<T>, DisposableResource
{
    private static final long serialVersionUID = -6076952298809384986L;

    public final ThrowingConsumer<? super T>          onNext;

    public final ThrowingConsumer<? super Throwable> onError;

    public final ThrowingAction                     onComplete;


    public CallbackObserver(ComposedActions onNext, ErrorConsumer onError)
    {
        this.onNext     = onNext;
        this.onError    = onError;
        // With no completion callback supplied, completion runs an empty action.
        this.onComplete = FunctionDefaults.EMPTY_ACTION;
    }


    @Override
    public final void
    dispose()
    {
        DisposalState.dispose(this);
    }


    @Override
    public final boolean
    isDisposed()
    {
        return DisposalState.isDisposed(get());
    }


    @Override
    public final void
    onComplete()
    {
        // Marked disposed before the callback runs, so isDisposed is already true inside it.
        lazySet(DisposalState.DISPOSED);
        try
        {
            onComplete.run();
        }
        catch (Throwable e)
        {
            // Fatal errors are rethrown; any other failure goes to the global handler, since a
            // terminal callback cannot report upstream.
            Ids.throwIfFatal(e);

            RxJavaUtils.onError(e);
        }
    }


    @Override
    public final void
    onError(Throwable t)
    {
        lazySet(DisposalState.DISPOSED);
        try
        {
            onError.accept(t);
        }
        catch (Throwable e)
        {
            Ids.throwIfFatal(e);

            // The original error and the callback's own failure are reported together.
            RxJavaUtils.onError(new CombinedException(t, e));
        }
    }


    @Override
    public final void
    onNext(T t)
    {
        // onNext also marks this observer disposed, so the first item is treated as terminal.
        lazySet(DisposalState.DISPOSED);
        try
        {
            onNext.accept(t);
        }
        catch (Throwable e)
        {
            Ids.throwIfFatal(e);

            RxJavaUtils.onError(e);
        }
    }


    @Override
    public final void
    onSubscribe(DisposableResource s)
    {
        DisposalState.setOnce(this, s);
    }
}
