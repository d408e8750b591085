/*
 * Disposable whose disposal runs the subclass's runOnMain at most once. The compareAndSet on
 * started lets only the first dispose call through, and isDisposed reports true from then on, even
 * before runOnMain has finished.
 */
package app.threading2;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RunOnceTask implements Disposable {

    /**
     * Starts false and flips to true exactly once, on the first dispose call.
     */
    public final AtomicBoolean started = new AtomicBoolean();

    // Runs runOnMain() only once, always on the main thread.
    @Override
    public final void dispose() {
        if (started.compareAndSet(false, true)) {
            // On the main looper the work runs inline; from any other thread it is posted through
            // the scheduler returned by AndroidSchedulers.getScheduler().
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runOnMain();
            } else {
                app.scheduler3.AndroidSchedulers.getScheduler().scheduleDirect(new Runnable() {
                    @Override
                    public final void run() {
                        runOnMain();
                    }
                });
            }
        }
    }

    public abstract void runOnMain();

    @Override
    public final boolean isDisposed() {
        return started.get();
    }
}
