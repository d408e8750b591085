/*
 * Holds Disposables that can be added, removed and disposed together, in an OpenHashSet created on
 * first add. Every change to resources happens under the instance's lock, while the volatile
 * disposed flag lets calls return early without locking. After dispose the set is dropped and
 * every later add disposes its argument at once, so nothing added late stays alive.
 */
package core.disposable;

import app.rx.disposable.DisposableContainer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.CompositeException;
import internal.ExceptionHelper;
import internal.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add and again after dispose; read and written only under this
     * instance's lock.
     */
    public OpenHashSet<Disposable> resources;
    public volatile boolean disposed;

    /**
     * Removes the disposable without disposing it.
     */
    @Override
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        // Unlocked fast path; disposed is checked again under the lock because dispose may run in
        // between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = resources;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // open addressing lookup of the slot holding the disposable
                int hash = disposable.hashCode() * -1640531527;
                // The product's upper 16 bits are folded into the lower ones and then masked to
                // the table size; with mask 15, only the low 4 bits of hash ^ (hash >>> 16) pick
                // the start slot.
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = keys[pos];
                if (current != null) {
                    if (!current.equals(disposable)) {
                        do {
                            // Probing moves to the next slot and wraps: + binds tighter than &, so
                            // with mask 15 slot 15 moves to slot 0. Reaching an empty slot means
                            // the disposable is not in the set.
                            pos = pos + 1 & mask;
                            current = keys[pos];
                            if (current == null) {
                                return false;
                            }
                        } while (!current.equals(disposable));
                    }
                    // The set's own removal code updates its entries around the emptied slot; the
                    // removed disposable is not disposed here.
                    set.removeEntry(pos, mask, keys);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only when the removal succeeded, so an absent disposable or an already disposed
        // container never disposes the argument.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container was already disposed: the argument is disposed
        // immediately and false is returned.
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        List<Throwable> errors;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Setting the flag and taking the set under the lock lets exactly one caller proceed;
            // the children are then disposed outside the lock.
            disposed = true;
            set = resources;
            errors = null;
            resources = null;
        }
        if (set != null) {
            // Iterates the raw key table, so empty slots are skipped by the instanceof check.
            for (Object o : set.keys) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown at once; any other failure is collected so the
                        // remaining children are still disposed.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // One failure is rethrown through ExceptionHelper.wrapOrThrow; two or more are
                // combined in one CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
