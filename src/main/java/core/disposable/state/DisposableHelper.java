/*
 * Provides setOnce, which stores a Disposable in an AtomicReference only while the reference is
 * empty, and DISPOSED, the marker value that setOnce treats as an already closed reference.
 */
package core.disposable.state;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public enum DisposableHelper implements Disposable {

    DISPOSED;

    public static void setOnce(AtomicReference field, Disposable d) {
        Objects.requireNonNull(d, "d is null");
        boolean set;
        // Retries only when compareAndSet failed but the field reads null again, because it was
        // cleared between the two reads; any non-null value ends the loop.
        while (true) {
            if (field.compareAndSet(null, d)) {
                set = true;
                break;
            }
            if (field.get() != null) {
                set = false;
                break;
            }
        }
        // A disposable that could not be stored is disposed, so it never stays active without an
        // owner.
        if (!set) {
            d.dispose();
            // Finding DISPOSED is expected and stays silent; any other occupant means setOnce was
            // called twice on one field and is reported through RxJavaPlugins.onError.
            if (field.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
        }
    }

    @Override
    public void dispose() {
        // deliberately no-op
    }

}
