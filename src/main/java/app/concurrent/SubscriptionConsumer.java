package app.concurrent;

import io.reactivex.rxjava3.disposables.Disposable;
import app.functional.ThrowingConsumer;


public final class SubscriptionConsumer implements ThrowingConsumer {
    public Disposable subscription;

    @Override
    public final void accept(Object obj) throws Throwable {
        // Any argument that is not a Disposable fails the cast with ClassCastException.
        this.subscription = (Disposable) obj;
    }
}
