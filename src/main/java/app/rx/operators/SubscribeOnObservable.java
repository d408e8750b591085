/*
 * Subscribes to a source Observable on a given Scheduler. For each subscription, b wraps the
 * downstream in a SubscribeObserver, hands that wrapper to the downstream through g, then
 * schedules a SubscribeTask that subscribes the source with the wrapper. Values, errors and
 * completion pass straight to the downstream on whatever thread the source emits them. The wrapper
 * holds two handles: the source's disposable in upstream and the scheduled task's in itself. e()
 * swaps each for the DISPOSED sentinel.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.disposable.b_2;
import core.disposable.state.a_2;

public final class SubscribeOnObservable<T> extends AbstractSourceOperator<T, T> {

    public final io.reactivex.rxjava3.core.Scheduler scheduler;

    /**
     * Constructor stores the source and the scheduler.
     *
     * @param source the source to subscribe on
     * @param scheduler the scheduler
     */
    public SubscribeOnObservable(io.reactivex.rxjava3.core.Observable source, io.reactivex.rxjava3.core.Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void b(final io.reactivex.rxjava3.core.Observer<? super T> observer) {
        final SubscribeObserver<T> subscribeOnObserver = new SubscribeObserver<>(observer);

        // The downstream gets the wrapper before scheduling, so it can call e() even before the
        // source has been subscribed.
        observer.g(subscribeOnObserver);

        SubscribeTask task = new SubscribeTask(subscribeOnObserver);

        // The handle returned for the scheduled task is stored in the wrapper's own
        // AtomicReference, which e() later disposes.
        a_2.b(subscribeOnObserver, scheduler.b(task));

    }

    /**
     * Extending AtomicReference lets the wrapper itself hold the scheduled task's handle, while
     * the upstream field holds the source's disposable.
     */
    public static final class SubscribeObserver<T> extends AtomicReference<b_2> implements io.reactivex.rxjava3.core.Observer<T>, b_2 {

        private static final long serialVersionUID = 8094547886072529208L;

        public final io.reactivex.rxjava3.core.Observer<? super T> downstream;

        public final AtomicReference<b_2> upstream;

        /**
         * Constructor - stores the downstream subscriber for later use.
         *
         * @param downstream the downstream subscriber
         */
        public SubscribeObserver(io.reactivex.rxjava3.core.Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void e() {
            // Dispose the upstream first, then the scheduled task held by this reference.
            b_2 current = upstream.get();
            a_2 disposed = a_2.DISPOSED;
            // Reading first avoids a write when already disposed. getAndSet means only one
            // concurrent caller sees a non-DISPOSED previous value, so each handle is disposed at
            // most once. A null previous value means nothing was stored yet, for example when e()
            // runs before the source called g.
            if (current != disposed) {
                b_2 previous = upstream.getAndSet(disposed);
                if (previous != disposed && previous != null) {
                    previous.e();
                }
            }
            if (get() != disposed) {
                b_2 previous = getAndSet(disposed);
                if (previous != disposed && previous != null) {
                    previous.e();
                }
            }
        }

        @Override
        public void b(Throwable e) {
            downstream.b(e);
        }

        @Override
        public void f(T value) {
            downstream.f(value);
        }

        @Override
        public void a() {
            downstream.a();
        }

        @Override
        public void g(b_2 disposable) {
            // The source's disposable goes into upstream, where e() can find it.
            a_2.b(upstream, disposable);
        }

    }

    /**
     * Declared as an inner class so that run can read the outer source field.
     */
    public final class SubscribeTask implements Runnable {

        public final SubscribeObserver<T> observer;

        public SubscribeTask(SubscribeObserver<T> observer) {
            this.observer = observer;
        }

        /**
         * Runs on the scheduler's thread and subscribes the source with the wrapper; the cast is
         * needed because source is typed as ObservableSource.
         */
        @Override
        public void run() {
            ((io.reactivex.rxjava3.core.Observable) source).a(observer);
        }
    }
}
