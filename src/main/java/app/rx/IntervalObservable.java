package app.rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits 0, 1, 2, … on the given scheduler: the first value after initialDelay, then one every
 * period, all in unit.
 */
public final class IntervalObservable extends t9.k_2<Long> {
    public final long initialDelay;
    public final t9.p_2 scheduler;
    public final long period;
    public final TimeUnit unit;

    public IntervalObservable(long initialDelay, long period, TimeUnit unit, t9.p_2 scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void p(t9.o_2<? super Long> observer) {
        IntervalObserver interval = new IntervalObserver(observer);
        // The observer is handed to downstream before any scheduling, so downstream can dispose it
        // before the first tick.
        observer.c(interval);
        t9.p_2 schedulerSource = this.scheduler;
        // For a ka.m_2 scheduler the periodic task runs on a worker from a(); otherwise it is
        // scheduled directly on the scheduler.
        if (schedulerSource instanceof ka.m_2) {
            t9.p_2.c_2 worker = schedulerSource.a();
            z9.b_2.j(interval, worker);
            worker.d(interval, this.initialDelay, this.period, this.unit);
            return;
        }
        w9.b_2 task = schedulerSource.d(interval, this.initialDelay, this.period, this.unit);
        z9.b_2.j(interval, task);
    }

    /**
     * Holds the current w9.b_2 handle. It counts as disposed once that reference equals
     * z9.b_2.DISPOSED.
     */
    public static final class IntervalObserver extends AtomicReference<w9.b_2> implements w9.b_2, Runnable {
        private static final long serialVersionUID = 346773832286157679L;
        public final t9.o_2<? super Long> downstream;
        public long count;

        public IntervalObserver(t9.o_2<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void e() {
            z9.b_2.b(this);
        }

        @Override
        public final boolean k() {
            return get() == z9.b_2.DISPOSED;
        }

        @Override
        public final void run() {
            // No values are sent after disposal, even if a scheduled tick still fires.
            if (get() != z9.b_2.DISPOSED) {
                // Post-increment: the first tick sends 0, the second 1.
                Long valueToCount = count++;
                downstream.f(valueToCount);
            }
        }
    }
}
