/*
 * Describes the state a subscriber sees: emitter and output, source, renderer, subscription,
 * position values such as depth, index and count, the item list, the root subscriber and a
 * per-dispatcher subscriber lookup. Subscriber.attach, createTask and emit all receive it.
 */
package core.subscription;

import dispatch.Dispatcher;
import dispatch.Event;
import dispatch.Source;
import emitters.Emitter;
import rendering.Renderer;
import subscriptions.Subscription;

import java.util.ArrayList;

public interface SubscriberContext {
    Emitter getEmitter();

    Source getSource();

    Renderer getRenderer();

    int getDepth();

    Emitter getOutput();

    int getCount();

    Subscription getSubscription();

    boolean isActive();

    Subscriber getSubscriber(Dispatcher dispatcher);

    int getIndex();

    ArrayList getItems();

    Subscriber getRoot();

    boolean contains(Event event);

    int size();
}
