package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's adapter creator (the ads SDK is not served): handed to the setting
 * manager at initialization; there are no mediation adapters.
 */
public final class zzbnc {
}
