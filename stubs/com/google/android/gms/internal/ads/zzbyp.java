package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ads SDK's executors (the ads SDK is not served): a pool for background work
 * (zza) and one single background thread (zzb).
 */
public final class zzbyp {
    public static final Executor zza = Executors.newCachedThreadPool();
    public static final Executor zzb = Executors.newSingleThreadExecutor();

    private zzbyp() {
    }
}
