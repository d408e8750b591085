package app.concurrent;

import app.functional.ThrowingConsumer;

import app.rx.disposable.SubscriptionHandle;

public final class SubscriptionConsumer implements ThrowingConsumer {
    public SubscriptionHandle subscription;

    @Override
    public final void accept(Object obj) throws Throwable {
        // Any argument that is not a SubscriptionHandle fails the cast with ClassCastException.
        this.subscription = (SubscriptionHandle) obj;
    }
}
