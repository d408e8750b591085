/*
 * Turns a SeekBar's listener callbacks into a cold Observable. Each subscription installs its own
 * listener, which wraps every callback in a SeekBarChangeEvent and forwards it to that subscriber.
 * Each subscription also gets a disposable, and the first dispose clears the listener. The view
 * holds a single listener, so a later subscription replaces the listener of an earlier one.
 */
package seekbar;

import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The changes of a SeekBar as a stream. Subscribe on the main thread; disposing removes the
 * listener.
 */
public final class SeekBarChangeSource {
    public final SeekBar view;

    public SeekBarChangeSource(SeekBar view) {
        this.view = view;
    }

    public final Observable<SeekBarChangeEvent> asObservable() {
        return new Observable<SeekBarChangeEvent>() {
            @Override
            protected void subscribeActual(final Observer<? super SeekBarChangeEvent> observer) {
                // This flag is shared by the disposable and the listener; compareAndSet lets only
                // the first dispose clear the view's listener.
                final AtomicBoolean disposed = new AtomicBoolean();
                // The disposable is handed over before the listener is set, and emit checks the
                // flag, so a subscriber that disposes, even inside onSubscribe, receives no
                // events.
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        if (disposed.compareAndSet(false, true)) {
                            view.setOnSeekBarChangeListener(null);
                        }
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposed.get();
                    }
                });
                view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        emit(new SeekBarChangeEvent(seekBar, SeekBarChangeEvent.Kind.PROGRESS, progress, fromUser));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Start and stop callbacks carry the bar's current progress and always
                        // mark fromUser true, since they come from a touch.
                        emit(new SeekBarChangeEvent(seekBar, SeekBarChangeEvent.Kind.START, seekBar.getProgress(), true));
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        emit(new SeekBarChangeEvent(seekBar, SeekBarChangeEvent.Kind.STOP, seekBar.getProgress(), true));
                    }

                    private void emit(SeekBarChangeEvent event) {
                        // A callback can still arrive after dispose, so events are dropped once
                        // the flag is set.
                        if (!disposed.get()) {
                            observer.onNext(event);
                        }
                    }
                });
            }
        };
    }
}
