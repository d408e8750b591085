/*
 * A copyable registry typed by Processor and SubscriberContext that also exposes its Processor and
 * the Dispatcher classes it works with.
 */
package core.subscription;

import copying.Copyable;
import dispatch.Dispatcher;
import registry.Registry;

import java.util.Set;

public interface ProcessorSource extends Registry<Processor, SubscriberContext>, Copyable<ProcessorSource> {
    Processor getProcessor();

    Set<Class<? extends Dispatcher>> getDispatcherTypes();
}
