package consume;

import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * The two-callback form of SubscriberObserver (value and error); completion does nothing.
 */
public final class Consumer<T> extends SubscriberObserver<T> {
    private static final long serialVersionUID = 1L;

    public Consumer(io.reactivex.rxjava3.functions.Consumer<? super T> onNext,
                    io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError) {
        super(onNext, onError, Functions.EMPTY_ACTION);
    }
}
