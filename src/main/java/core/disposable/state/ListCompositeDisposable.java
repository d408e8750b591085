/*
 * Groups Disposables in a LinkedList so they can be added, removed and disposed together, with the
 * same locking and late-add rules as CompositeDisposable but with list semantics. The list is
 * created on first add and dropped on dispose; every change to it happens under the instance's
 * lock, with the volatile disposed flag as an unlocked fast path.
 */
package core.disposable.state;

import io.reactivex.rxjava3.disposables.Disposable;
import com.bugsnag.android.c2_2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.rx.disposable.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import support.ExceptionHelper;

public final class ListCompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null until the first add and again after dispose; may hold the same disposable more than
     * once.
     */
    public LinkedList<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean removeAndDispose(Disposable d) {
        // The argument is disposed only if it was actually found and removed.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed: the argument is disposed at once and false
        // is returned.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList<Disposable> set = disposables;
            // LinkedList.remove drops only the first element equal to d, so a disposable added
            // twice stays in the list once.
            if (set == null || !set.remove(d)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        List<Throwable> errors;

        synchronized (this) {
            if (disposed) {
                return;
            }
            // Only the caller that flips the flag under the lock goes on to dispose the children,
            // outside the lock.
            disposed = true;
            set = disposables;
            errors = null;
            disposables = null;
        }

        if (set != null) {
            // Children are disposed in the order they were added, and a throwing child does not
            // stop the rest.
            for (Disposable o : set) {
                try {
                    o.dispose();
                } catch (Throwable ex) {
                    c2_2.a0(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }

            if (errors != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow, and several as
                // one CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
