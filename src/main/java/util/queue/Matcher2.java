package util.queue;

import flow.ItemSubscriber;

/**
 * Subscriber that can also test items.
 */
public interface Matcher2<T> extends ItemSubscriber<T>
{

    /**
     * The matching rule is left to implementations.
     */
    boolean
    matches(final T t);
}
