package consume;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for the first value of an Observable: the caller checks getCount(), await()s the latch,
 * then reads value or error. The first value disposes the upstream; a stream that completes empty
 * leaves both null.
 */
public final class BlockingSubscriber<T> extends CountDownLatch implements Observer<T>, Disposable {
    public T value;
    public Throwable error;
    private Disposable upstream;
    private volatile boolean cancelled;

    public BlockingSubscriber() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (value == null) {
            error = t;
        }
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void dispose() {
        cancelled = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }
}
