package app.rx.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class that ensures the Disposable in its AtomicReference parent is
 * 'disposed' only once.
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * The value must be a Runnable, because dispose casts it and runs it.
     */
    public ReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public final void dispose() {
        // getAndSet lets only one caller take the value, so the action runs at most once even
        // under concurrent dispose.
        if (get() != null) {
            T r = getAndSet(null);
            if (r != null) {
                ((Runnable) r).run();
            }

        }
    }

    /** Disposed once the value has been taken. */
    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
