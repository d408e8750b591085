package app.reactive;

/**
 * Callbacks for a stream of T values and their Subscription.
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
