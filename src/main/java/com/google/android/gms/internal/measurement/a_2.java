package com.google.android.gms.internal.measurement;

/**
 * The app's outlined helper that the minifier placed in this package. o(site, value) hands the
 * value back as it came; site only tells the call sites apart.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> T o(int site, T value) {
        return value;
    }

    /**
     * The string resource of the preference key that switches a push category on or off: 1 the
     * feature notifications, any other the notifications of the user's followed wrestlers (bouts).
     */
    public static int i(int category) {
        return category == 1 ? jp.lanvavex.sumo.R.string.preference_key_feature_notification
                : jp.lanvavex.sumo.R.string.preference_key_ellaro_notification;
    }
}
