/*
 * Builds an Operation from a subscriber context and parameters; AbstractSubscriberBase is its
 * abstract base.
 */
package core.subscription;

import params.Parameters;
import tasks.Operation;

public interface SubscriberFactory {
    Operation create(SubscriberContext source, Parameters params);
}
