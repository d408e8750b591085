// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; initialising only records that it happened.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** The ads SDK's settings for the process. */
public class MobileAds {

    private static final String TAG = "MobileAds";
    private static boolean initialized;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            Log.i(TAG, "initialized (stand-in: blank ads)");
        }
    }

    /**
     * Called by the app's code once the SDK has been set up (the name the code uses); marks the
     * SDK as initialised.
     */
    public static synchronized void a() {
        initialized = true;
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
