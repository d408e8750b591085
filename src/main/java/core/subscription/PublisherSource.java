/*
 * A copyable registry typed by ValueMapper and SubscriberContext; it adds no methods of its own.
 */
package core.subscription;

import copying.Copyable;
import registry.Registry;

public interface PublisherSource extends Registry<ValueMapper, SubscriberContext>,
        Copyable<PublisherSource> {
}
