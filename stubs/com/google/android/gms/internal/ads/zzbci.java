package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's initialization switches (the ads SDK is not served): initializing
 * on a background executor (zza) or on the single executor (zzb), both off.
 */
public final class zzbci {
    public static final zzbaj zza = new zzbaj("gads:init:init_on_bg_thread", Boolean.FALSE);
    public static final zzbaj zzb = new zzbaj("gads:init:init_on_single_bg_thread", Boolean.FALSE);

    private zzbci() {
    }
}
