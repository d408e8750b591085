package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's settings table (the ads SDK is not served). Every setting keeps its
 * default: off.
 */
public final class zzbar {
    /** Whether initialization may leave the calling thread. */
    public static final zzbaj zzjv = new zzbaj("gads:init:init_on_bg_thread", Boolean.FALSE);

    private zzbar() {
    }

    /** Loads the settings for the context; the stand-in has nothing to load. */
    public static void zzc(Context context) {
    }
}
