// Stand-in for the advertising id client (com.google.android.gms:play-services-ads-identifier),
// which is not served here: the device has no advertising id, and tracking by it is limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

/** Reads the device's advertising id (there is none here). */
public class AdvertisingIdClient {

    public AdvertisingIdClient(Context context) {
    }

    /** The id and whether the user limited ad tracking: no id, limited. */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(null, true);
    }

    /** Releases the connection to the id service. */
    public void finish() {
    }

    /** An advertising id and the user's choice about tracking by it. */
    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
