/*
 * Adapts a pair of callbacks to both Observer and MaybeObserver, keeping the upstream Disposable
 * in its own AtomicReference. It behaves as a one-shot receiver: onNext, onError and onComplete
 * each mark it disposed before calling out. Exceptions thrown by the callbacks are not rethrown;
 * non-fatal ones go to RxJavaUtils.onError. onComplete runs Functions.EMPTY_ACTION, so completion
 * only flips the disposed state.
 */
package rx.observer;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.disposables.Disposable;
import app.eventstore.ComposedActions;
import app.rx2.RxJavaUtils;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.CompositeException;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, io.reactivex.rxjava3.core.MaybeObserver<T>, Disposable
{
    /**
     * AtomicReference is Serializable, so the subclass declares its own serial version.
     */
    private static final long serialVersionUID = -6076952298809384986L;

    public final Consumer<? super T>          onNext;

    public final Consumer<? super Throwable> onError;

    public final Action                     onComplete;


    public CallbackObserver(io.reactivex.rxjava3.functions.Consumer<? super T> onNext, io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError)
    {
        this.onNext     = onNext;
        this.onError    = onError;
        this.onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
    }


    @Override
    public final void
    dispose()
    {
        DisposableHelper.dispose(this);
    }


    @Override
    public final boolean
    isDisposed()
    {
        return DisposableHelper.isDisposed(get());
    }


    @Override
    public final void
    onComplete()
    {
        // The upstream is replaced with the DISPOSED marker without being disposed, so isDisposed
        // reports true from here on.
        lazySet(DisposableHelper.DISPOSED);
        try
        {
            onComplete.run();
        }
        catch (Throwable e)
        {
            Exceptions.throwIfFatal(e);

            // throwIfFatal lets fatal errors escape first; anything else is reported without
            // interrupting the caller.
            RxJavaUtils.onError(e);
        }
    }


    @Override
    public final void
    onError(Throwable t)
    {
        lazySet(DisposableHelper.DISPOSED);
        try
        {
            onError.accept(t);
        }
        catch (Throwable e)
        {
            Exceptions.throwIfFatal(e);

            // Both the original error t and the handler's failure e are kept in one
            // CompositeException, so neither is lost.
            RxJavaUtils.onError(new CompositeException(t, e));
        }
    }


    @Override
    public final void
    onNext(T t)
    {
        // The first item already counts as terminal: after it, isDisposed returns true and
        // dispose() no longer reaches the upstream.
        lazySet(DisposableHelper.DISPOSED);
        try
        {
            onNext.accept(t);
        }
        catch (Throwable e)
        {
            Exceptions.throwIfFatal(e);

            RxJavaUtils.onError(e);
        }
    }


    @Override
    public final void
    onSubscribe(Disposable s)
    {
        // setOnce accepts only the first Disposable. A second one is disposed and the duplicate
        // subscription is reported through the RxJava plugins.
        DisposableHelper.setOnce(this, s);
    }

    /** As a Maybe's observer: the one value goes to onNext, which is terminal here anyway. */
    @Override
    public final void onSuccess(T t)
    {
        onNext(t);
    }
}
