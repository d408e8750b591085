/*
 * Flowable subscriber that also offers a matches test on elements.
 */
package util.queue;

import io.reactivex.rxjava3.core.FlowableSubscriber;


public interface Matcher2<T> extends FlowableSubscriber<T>
{

    boolean
    matches(final T t);
}
