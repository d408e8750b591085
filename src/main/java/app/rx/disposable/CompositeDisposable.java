/*
 * Holds a group of Disposables for release together: add puts each into a lazily created
 * OpenHashSet, remove and delete take one out, and dispose sets the flag, detaches the set and
 * disposes all members. The volatile disposed flag is read once without locking and checked again
 * under this monitor before any change.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.disposables.Disposable;
import com.bugsnag.android.c2_2;

import app.concurrent.OpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A Disposable container that can hold onto multiple other Disposables and offers O(1) add and removal complexity.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

	public volatile boolean disposed;
	public OpenHashSet<Disposable> disposables;

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	@Override
	public boolean add(Disposable disposable) {
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					OpenHashSet<Disposable> set = disposables;
					if (set == null) {
						set = new OpenHashSet<Disposable>();
						disposables = set;
					}
					set.add(disposable);
					return true;
				}
			}
		}

		// Only reached after dispose has run, so a late arrival is disposed at once instead of
		// being held.
		disposable.dispose();
		return false;
	}

	@Override
	public boolean remove(Disposable disposable) {
		Objects.requireNonNull(disposable, "disposable is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			OpenHashSet<Disposable> set = disposables;
			if (set != null) {
				// open addressing lookup with linear probing over the set's table
				Object[] table = set.table;
				int mask = set.mask;
				// Multiply, fold the high 16 bits into the low ones, then mask; for example,
				// hashCode 0 lands in slot 0. This probe finds an entry only if OpenHashSet places
				// entries by the same scheme.
				int hash = disposable.hashCode() * -1640531527;
				int pos = (hash ^ hash >>> 16) & mask;
				boolean removed = false;
				Object current = table[pos];
				if (current != null) {
					if (current.equals(disposable)) {
						set.removeEntry(pos, mask, table);
						removed = true;
					} else {
						for (;;) {
							// The probe wraps around: with mask 15, slot 15 moves to 0. An empty
							// slot means the disposable is not in the set.
							pos = pos + 1 & mask;
							current = table[pos];
							if (current == null) {
								break;
							}
							if (current.equals(disposable)) {
								set.removeEntry(pos, mask, table);
								removed = true;
								break;
							}
						}
					}
				}
				if (removed) {
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public boolean delete(Disposable disposable) {
		if (remove(disposable)) {
			disposable.dispose();
			return true;
		}
		return false;
	}

	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		OpenHashSet<Disposable> set;
		synchronized (this) {
			if (disposed) {
				return;
			}
			disposed = true;
			set = disposables;
			// The members are disposed after leaving the lock, so their dispose callbacks never
			// run while this monitor is held.
			disposables = null;
		}

		if (set != null) {
			List<Throwable> errors = null;
			Object[] array = set.table;
			for (Object o : array) {
				// This skips the empty slots of the raw table, and a member that throws does not
				// stop the rest from being disposed.
				if (o instanceof Disposable) {
					try {
						((Disposable) o).dispose();
					} catch (Throwable ex) {
						c2_2.a0(ex);
						if (errors == null) {
							errors = new ArrayList<>();
						}
						errors.add(ex);
					}
				}
			}
			if (errors != null) {
				if (errors.size() == 1) {
					// A single failure is rethrown through wrapOrThrow, while several are combined
					// into a CompositeException.
					throw ExceptionHelper.wrapOrThrow(errors.get(0));
				}
				throw new CompositeException(errors);
			}
		}

	}

}
