package jp.lanvavex.sumo.app.services;

public final class NotificationKeys {
    /**
     * Built from FcmIntentService's canonical name plus a suffix, so it does not collide with
     * other keys.
     */
    public static final String FROM_NOTIFICATION_KEY = FcmIntentService.class.getCanonicalName().concat("_key_from_notification");
    /** The same key under the name DispatchFunction kind 3 reads. */
    public static final String EXTRA_KEY = FROM_NOTIFICATION_KEY;
}
