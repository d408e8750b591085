package rx.observer2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

import app.rx2.RxJavaUtils;



import io.reactivex.rxjava3.exceptions.ProtocolViolationException;


/**
 * An {@code Observer} that can be subscribed with only once.
 * <p>This class also implements {@link Disposable}.</p>
 *
 * @param <T> The type of the input.
 */
public abstract class SingleUseObserver<T> implements Observer<T>, Disposable {

    /**
     * The {@code Disposable} that this object wraps.
     */
    public final AtomicReference<Disposable> disposable = new AtomicReference<Disposable>();

    /**
     * Stores the given {@code Disposable}. If one is already stored, the given one is disposed and,
     * unless this observer has been disposed, the repeated subscription is reported.
     *
     * @param disposable the {@code Disposable} this is subscribed with.
     */
    @Override
    public final void onSubscribe(final Disposable disposable) {
        final AtomicReference<Disposable> previous = this.disposable;
        final Class<?> clazz = this.getClass();
        Disposable next = disposable;
        // A null is rejected before any state changes.
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        boolean isNull;
        // The loop repeats only when the CAS fails but get then reads null. It ends once this
        // value is stored or another value is seen.
        while (true) {
            if (previous.compareAndSet(null, next)) {
                isNull = true;
                break;
            }
            if (previous.get() != null) {
                isNull = false;
                break;
            }
        }
        if (!isNull) {
            // A Disposable is already set, so the new one is disposed.
            disposable.dispose();
            // A subscription that arrives after dispose() is disposed without being reported. Only
            // a second live subscription counts as a violation.
            if (previous.get() != DisposableHelper.DISPOSED) {
                RxJavaUtils.onError(
                        new ProtocolViolationException("It is not allowed to subscribe with a(n) " + clazz.getName() + " multiple times. " +
                                        "Please create a fresh instance of " + clazz.getName() + " and subscribe that to the target source instead."));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isDisposed() {
        // This is true only once dispose() has stored DISPOSED. A stored live Disposable reads as
        // not disposed.
        return (disposable.get() == DisposableHelper.DISPOSED);
    }
}
