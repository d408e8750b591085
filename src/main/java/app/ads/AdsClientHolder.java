package app.ads;

import com.google.android.gms.internal.ads.zzbaj;

/**
 * The ads client's settings for the process; its flag reader gives each setting's value (here its
 * default).
 */
public final class AdsClientHolder {
    public static final AdsClientHolder INSTANCE = new AdsClientHolder();

    public final FlagReader flagReader = new FlagReader();

    private AdsClientHolder() {
    }

    public static final class FlagReader {
        public Object zzb(zzbaj flag) {
            return flag.zze();
        }
    }
}
