// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served
// here: no ad network is contacted; shared by the stand-in's ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Runs the ads' callbacks later on the main thread, as the real SDK does. */
public final class BlankAds {

    private static Handler handler;

    private BlankAds() {
    }

    public static synchronized void post(Runnable callback) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(callback);
    }
}
