/*
 * Combines a registry typed by SubscriberFactory and Options with self-copying, and creates a
 * SubscriberFactory from given options.
 */
package core.subscription;

import copying.Copyable;
import options.Options;
import registry.Registry;

public interface ProcessorFactory extends Registry<SubscriberFactory, Options>,
        Copyable<ProcessorFactory> {
    SubscriberFactory create(Options options);
}
