/*
 * Supplies default answers for most Subscriber queries, deriving several from the concrete class:
 * CallbackSubscriber, ReactiveSubscriber and ErrorHandler subclasses answer true to their matching
 * checks. It leaves createTask, attach and getDispatcher to subclasses and keeps a done flag that
 * only markDone sets.
 */
package core.subscription;

import dispatch.Dispatcher;
import dispatch.Scheduler;
import emitters.Emitter;
import subscribers.CallbackSubscriber;
import subscribers.ErrorHandler;
import subscribers.ReactiveSubscriber;
import subscriptions.Subscription;

public abstract class AbstractSubscriber implements Subscriber {
    /**
     * Set by markDone and never reset in this class; it is not volatile, so reads on other threads
     * need outside ordering.
     */
    public boolean done = false;

    @Override
    public void setSubscription(Subscription subscription) {

    }

    @Override
    public boolean isCallbackSubscriber() {
        return (this instanceof CallbackSubscriber);
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isReactive() {
        return (this instanceof ReactiveSubscriber);
    }

    @Override
    public boolean accepts(SubscriberFactory factory) {
        return true;
    }

    @Override
    public boolean isReactiveFlow() {
        // Same test as isReactive.
        return (this instanceof ReactiveSubscriber);
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public Scheduler getScheduler() {
        return null;
    }

    @Override
    public final void markDone() {
        done = true;
    }

    @Override
    public boolean canMerge(Subscriber other) {
        // Callback subscribers refuse merging, while any other subscriber accepts; the argument is
        // not looked at.
        return !(this instanceof CallbackSubscriber);
    }

    @Override
    public boolean canHandle(SubscriberContext source, Subscriber subscriber, Dispatcher dispatcher) {
        // The mirror of canMerge: only callback subscribers report that they can handle, whatever
        // the arguments.
        return (this instanceof CallbackSubscriber);
    }

    @Override
    public void emit(SubscriberContext source, Emitter emitter) {

    }

    @Override
    public boolean isErrorHandler() {
        return (this instanceof ErrorHandler);
    }

}
