/*
 * Collects errors for an Observer in one atomic reference. addThrowable adds each error by
 * compare-and-set, wrapping several into a CompositeException, until drain swaps in the TERMINATED
 * sentinel and signals the observer once.
 */
package app.concurrent;

import io.reactivex.rxjava3.core.Observer;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ThrowableHolder extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean addThrowable(Throwable t) {
        Throwable h;
        Throwable u;

        do {
            h = get();
            // Once terminated, further errors are only reported
            if (h == Sentinels.TERMINATED) {
                RxJavaPlugins.onError(t);
                return false;
            }
            if (h == null) {
                u = t;
            } else {
                u = new CompositeException(h, t);
            }
        } while (!compareAndSet(h, u));

        return true;
    }

    public final void drain(Observer<?> s) {
        Throwable ex = get();
        // The swap lets only one caller win, so a later drain reads TERMINATED and signals
        // nothing; null means no error was added, so onComplete is sent.
        if (ex != Sentinels.TERMINATED) {
            ex = getAndSet(Sentinels.TERMINATED);
        }
        if (ex == null) {
            s.onComplete();
        } else if (ex != Sentinels.TERMINATED) {
            s.onError(ex);
        }
    }
}
