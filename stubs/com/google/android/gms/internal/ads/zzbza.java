package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logger (the ads SDK is not served).
 */
public final class zzbza {
    private static final String TAG = "Ads";

    private zzbza() {
    }

    public static void zze(String message) {
        Log.d(TAG, message);
    }

    public static void zzk(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
