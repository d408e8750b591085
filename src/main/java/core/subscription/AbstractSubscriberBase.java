/*
 * Gives SubscriberFactory an abstract base that adds no behaviour, leaving create to subclasses.
 */
package core.subscription;

public abstract class AbstractSubscriberBase implements SubscriberFactory {}
