package app.reactive;

import org.reactivestreams.Subscription;

/**
 * Callbacks for a stream of T values and their Single.
 */
public interface
Subscriber<T>
{
    void
    onError(Throwable throwable);

    void
    onComplete();

    void
    onNext(T value);

    void
    onSubscribe(Subscription subscription);
}
