/*
 * Disposes by running a held Runnable at most once, using the atomic reference itself as the
 * state: non-null means live, null means disposed. T must be a Runnable, or dispose fails on the
 * cast.
 */
package core.disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public final void dispose() {
        // The plain read skips the atomic swap once disposed; getAndSet then lets only one racing
        // caller receive the value and run it.
        if (get() != null) {
            T prev = getAndSet(null);
            if (prev != null) {
                ((Runnable) prev).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // Also true for an instance constructed with null.
        return get() == null;
    }

}
