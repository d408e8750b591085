/*
 * Each subscription gets a disposable first, then an item-selected listener on the view, then the
 * position selected at that moment. The disposable and the listener share one flag, so no value is
 * passed on once it is set.
 */
package bindings;

import android.view.View;
import android.widget.AdapterView;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The selected position of an AdapterView (such as a Spinner): the current one on subscription,
 * then every change; AdapterView.INVALID_POSITION when nothing is selected.
 */
public final class ItemSelectionSource extends Observable<Integer> {
    public final AdapterView<?> view;

    public ItemSelectionSource(AdapterView<?> view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(final Observer<? super Integer> observer) {
        // compareAndSet lets only the first dispose clear the listener; later calls do nothing.
        final AtomicBoolean disposed = new AtomicBoolean();
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                if (disposed.compareAndSet(false, true)) {
                    // The view holds a single listener, so clearing it also ends delivery to any
                    // later subscriber that replaced it.
                    view.setOnItemSelectedListener(null);
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        });
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (!disposed.get()) {
                    observer.onNext(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (!disposed.get()) {
                    observer.onNext(AdapterView.INVALID_POSITION);
                }
            }
        });
        // This is sent after the listener is set, so no change in between is missed; it is
        // INVALID_POSITION when nothing is selected.
        observer.onNext(view.getSelectedItemPosition());
    }
}
