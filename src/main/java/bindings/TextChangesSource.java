/*
 * Each subscription makes its own text watcher and hands the observer a disposable that removes
 * that watcher. The watcher is added and the current text sent after that. A shared flag stops
 * delivery after disposal, even for a change already in progress.
 */
package bindings;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The text of a TextView: the current text on subscription, then every change. Subscribe on the
 * main thread; disposing removes the watcher.
 */
public final class TextChangesSource extends Observable<CharSequence> {
    public final TextView view;

    public TextChangesSource(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(final Observer<? super CharSequence> observer) {
        // The flag is set once; the second and later dispose calls find it true and skip the
        // removal.
        final AtomicBoolean disposed = new AtomicBoolean();
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!disposed.get()) {
                    // For an editable view, s can be the view's live buffer, so a lasting value
                    // needs toString.
                    observer.onNext(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                if (disposed.compareAndSet(false, true)) {
                    // Only this watcher is removed, so other subscribers to the same view keep
                    // receiving.
                    view.removeTextChangedListener(watcher);
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        });
        view.addTextChangedListener(watcher);
        // getText gives the initial value, so subscribers see the text before any edit.
        observer.onNext(view.getText());
    }
}
