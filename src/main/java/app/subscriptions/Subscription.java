package app.subscriptions;

import io.reactivex.rxjava3.core.Single;

/**
 * Subscriptions held as values. fromPair turns a cached selection into a task that gives it at
 * once (MappingFunction2 kind 18).
 */
public final class Subscription {
    private Subscription() {
    }

    public static <A> Single<A> fromPair(A pair) {
        return Single.just(pair);
    }
}
