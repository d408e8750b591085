package helpers;

/**
 * The settings screen's tracking part. The opt-out itself is the allow-tracking preference, which
 * the screen hands to AnalyticsTracker.updateTrackingPreference as soon as it changes; nothing
 * more is asked of this holder.
 */
public final class TrackingHelper {
}
