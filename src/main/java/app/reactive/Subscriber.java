package app.reactive;

import io.reactivex.rxjava3.core.Single;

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
    onSubscribe(Single subscription);
}
