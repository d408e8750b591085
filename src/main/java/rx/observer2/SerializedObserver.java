/*
 * Wraps an Observer so that onNext, onError and onComplete reach the downstream one at a time,
 * even when they are called from several threads. A thread that finds no emission in progress sets
 * done and emits directly. Threads arriving meanwhile append their values or completion to a
 * chunked queue, which the emitting thread drains in drainLoop before it clears done. terminated
 * is checked once without the lock and again inside it, and it blocks further events once an error
 * or completion has been accepted.
 */
package rx.observer2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import app.rx2.RxJavaUtils;



import notifications.ChunkedQueue;

import notifications.Notifications;


/**
 * Thread-safe operation on the downstream.
 *
 * @param <T> - The type of the input.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    /**
     * The observer onto which this operator operates.
     */
    public final Observer<? super T> downstream;

    /**
     * Notifications that arrived while another emission was in progress.
     */
    public ChunkedQueue<Object> queue;

    /**
     * The {@code Disposable} under observation.
     */
    public Disposable upstream;

    /**
     * Whether a terminal event has been received.
     */
    public volatile boolean terminated;

    /**
     * Whether an emission is currently in progress.
     */
    public boolean done;

    /**
     * Ctor.
     */
    public SerializedObserver(final Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSubscribe(final Disposable value) {
        // Only the first valid upstream is kept, and downstream receives this wrapper, so its
        // dispose reaches the upstream.
        if (DisposableHelper.validate(upstream, value)) {
            upstream = value;
            downstream.onSubscribe(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onNext(final T value) {
        if (terminated) {
            return;
        }
        // A null value is handled as a protocol error: the upstream is cancelled and the exception
        // takes the normal onError path.
        if (value == null) {
            final NullPointerException ex = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
            upstream.dispose();
            onError(ex);
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is emitting, so the value is queued for that thread's drainLoop
            // instead of calling downstream at the same time.
            if (done) {
                ChunkedQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new ChunkedQueue<Object>();
                    this.queue = queue;
                }
                queue.add(value);
                return;
            }
            done = true;
        }
        // This call runs outside the lock so other threads can enqueue while downstream works, and
        // drainLoop then delivers whatever they queued.
        downstream.onNext(value);
        drainLoop();
    }

    /**
     * Emits queued notifications until the queue is empty or a terminal event has been delivered.
     */
    @SuppressWarnings("unchecked")
    public final void drainLoop() {
        boolean terminal;
        do {
            final ChunkedQueue<Object> queue;
            synchronized (this) {
                queue = this.queue;
                terminal = false;
                // done is cleared only here, while the lock is held and the queue is empty, so a
                // value queued just before this check is never left behind.
                if (queue == null) {
                    done = false;
                    return;
                }
                // The whole queue is detached, so new arrivals start a fresh one that the next
                // pass of the loop picks up.
                this.queue = null;
            }
            final Observer<? super T> downstream = this.downstream;
            Object[] chunk = queue.head;
            CHUNKS:
            while (chunk != null) {
                // each chunk holds 4 items, the last slot links to the next chunk
                for (int index = 0; index < 4; index++) {
                    final Object item = chunk[index];
                    if (item == null) {
                        // A null slot ends this chunk's items, and the loop then moves on through
                        // the link slot.
                        break;
                    }
                    final boolean stop;
                    if (item == Notifications.COMPLETE) {
                        downstream.onComplete();
                        stop = true;
                    } else if (!(item instanceof Notifications.ErrorNotification)) {
                        if (item instanceof Notifications.DisposableNotification) {
                            downstream.onSubscribe(null);
                        } else {
                            downstream.onNext((T) item);
                        }
                        stop = false;
                    } else {
                        downstream.onError(((Notifications.ErrorNotification) item).error);
                        stop = true;
                    }
                    // After a terminal notification, draining stops and done stays true, so no
                    // later onNext reaches downstream.
                    if (stop) {
                        terminal = true;
                        break CHUNKS;
                    }
                }
                chunk = (Object[]) chunk[4];
            }
        } while (!terminal);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onError(final Throwable error) {
        // A second terminal signal cannot go downstream, so the error goes to the global handler
        // through RxJavaUtils.onError.
        if (terminated) {
            RxJavaUtils.onError(error);
            return;
        }
        // Here the local done means the observer was already terminated, not that an emission is
        // running.
        boolean done;
        synchronized (this) {
            if (terminated) {
                done = true;
            }
            else {
                // While another thread is emitting, the error is put in the first slot of the head
                // chunk, so that thread's drainLoop meets it first and stops.
                if (this.done) {
                    this.terminated = true;
                    ChunkedQueue<Object> queue = this.queue;
                    if (queue == null) {
                        queue = new ChunkedQueue<Object>();
                        this.queue = queue;
                    }
                    final Notifications.ErrorNotification notification =  new Notifications.ErrorNotification(error);
                    queue.head[0] = notification;
                    return;
                }
                this.terminated = true;
                this.done = true;
                done = false;
            }
        }
        if (done) {
            RxJavaUtils.onError(error);
            return;
        }
        downstream.onError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Completion that arrives during another emission is queued behind the earlier values,
            // so it is delivered after them.
            if (done) {
                ChunkedQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new ChunkedQueue<Object>();
                    this.queue = queue;
                }
                queue.add(Notifications.COMPLETE);
                return;
            }
            terminated = true;
            done = true;
        }
        downstream.onComplete();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void dispose() {
        // Delegates to upstream, which stays null until onSubscribe has accepted one, so
        // onSubscribe must run first.
        upstream.dispose();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }
}
