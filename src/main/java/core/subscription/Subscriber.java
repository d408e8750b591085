/*
 * Defines what a subscriber reports and does for the subscription code: type checks such as
 * isCallbackSubscriber and isErrorHandler, a done flag set through markDone, the scheduler and
 * dispatcher it uses, and hooks to attach to, create tasks for and emit within a
 * SubscriberContext.
 */
package core.subscription;

import dispatch.Dispatcher;
import dispatch.Scheduler;
import emitters.Emitter;
import subscriptions.Subscription;
import tasks.Task;

public interface Subscriber {

    void setSubscription(Subscription subscription);

    boolean isCallbackSubscriber();

    boolean isCancelled();

    Task createTask(SubscriberContext source);

    boolean isReactive();

    boolean accepts(SubscriberFactory factory);

    void attach(SubscriberContext source);

    boolean isReactiveFlow();

    boolean isDone();

    Scheduler getScheduler();

    /**
     * Mark Subscriber as done.
     */
    void markDone();

    /**
     * AbstractSubscriber allows merging for all but callback subscribers.
     */
    boolean canMerge(Subscriber other);

    Dispatcher getDispatcher();

    /**
     * AbstractSubscriber returns true here only for callback subscribers.
     */
    boolean canHandle(SubscriberContext source, Subscriber subscriber, Dispatcher dispatcher);

    void emit(SubscriberContext source, Emitter emitter);

    boolean isErrorHandler();
}
