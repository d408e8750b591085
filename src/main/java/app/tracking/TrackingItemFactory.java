package app.tracking;

import app.dispatch.Maybe;

/**
 * Builds the subscription (membership) events, labelled with the product id.
 */
public final class TrackingItemFactory {
    public enum RegistrationEvent {
        Register(TrackingAction.REGISTER),
        VerifyRegistration(TrackingAction.VERIFY_REGISTRATION),
        Unregister(TrackingAction.UNREGISTER);

        public final TrackingAction action;

        RegistrationEvent(TrackingAction action) {
            this.action = action;
        }
    }

    private TrackingItemFactory() {
    }

    /**
     * A null sku gives an event without label.
     */
    public static TrackingItem createTrackingItem(RegistrationEvent event, String sku) {
        return new TrackingItem(TrackingCategory.SUBSCRIPTION, event.action, Maybe.ofNullable(sku), Maybe.empty());
    }
}
