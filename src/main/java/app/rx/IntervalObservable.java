/*
 * Emits 0, 1, 2 and so on to each observer, once per period after an initial delay, as a periodic
 * task on the given scheduler. Each subscription gets its own IntervalObserver, which is both the
 * Runnable the scheduler repeats and the Disposable handed to the observer. It keeps the scheduled
 * task or worker in its AtomicReference, so disposing it cancels the ticks.
 */
package app.rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends io.reactivex.rxjava3.core.Observable<Long> {
    public final long initialDelay;
    public final io.reactivex.rxjava3.core.Scheduler scheduler;
    public final long period;
    public final TimeUnit unit;

    public IntervalObservable(long initialDelay, long period, TimeUnit unit, io.reactivex.rxjava3.core.Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(io.reactivex.rxjava3.core.Observer<? super Long> observer) {
        IntervalObserver interval = new IntervalObserver(observer);
        // onSubscribe comes before any scheduling, so the observer can dispose before the first
        // tick is queued.
        observer.onSubscribe(interval);
        io.reactivex.rxjava3.core.Scheduler schedulerSource = this.scheduler;
        // For a io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler scheduler the periodic task runs on a worker from a(); otherwise it is
        // scheduled directly on the scheduler.
        if (schedulerSource instanceof io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler) {
            io.reactivex.rxjava3.core.Scheduler.Worker worker = schedulerSource.createWorker();
            // The worker is stored before the periodic task is scheduled, so disposing the
            // observer also disposes the worker and stops its ticks.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(interval, worker);
            worker.schedulePeriodically(interval, this.initialDelay, this.period, this.unit);
            return;
        }
        io.reactivex.rxjava3.disposables.Disposable task = schedulerSource.schedulePeriodicallyDirect(interval, this.initialDelay, this.period, this.unit);
        // If the observer disposed while scheduling was under way, setOnce finds DISPOSED and
        // disposes this new task instead of storing it.
        io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(interval, task);
    }

    /**
     * Holds the current io.reactivex.rxjava3.disposables.Disposable handle. It counts as disposed once that reference equals
     * io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED.
     */
    public static final class IntervalObserver extends AtomicReference<io.reactivex.rxjava3.disposables.Disposable> implements io.reactivex.rxjava3.disposables.Disposable, Runnable {
        private static final long serialVersionUID = 346773832286157679L;
        public final io.reactivex.rxjava3.core.Observer<? super Long> downstream;
        /**
         * Next value to emit. It starts at 0 and grows by one per tick, so ticks one to three emit
         * 0, 1 and 2.
         */
        public long count;

        public IntervalObserver(io.reactivex.rxjava3.core.Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void dispose() {
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
        }

        @Override
        public final void run() {
            // Ticks that arrive after dispose are dropped. The post-increment emits the old count,
            // so the first tick sends 0.
            if (get() != io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED) {
                Long valueToCount = count++;
                downstream.onNext(valueToCount);
            }
        }
    }
}
