package util.queue;

import app.reactive.SubscriptionHandle;

/**
 * Sized queue that is also a subscription handle.
 */
public interface ResettableSizedQueue<T> extends SizedQueue<T>, SubscriptionHandle
{

}
