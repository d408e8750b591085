package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ads SDK setting (the ads SDK is not served): a named flag that reads as its
 * default value.
 */
public final class zzbaj {
    public final String name;
    public final Object defaultValue;

    public zzbaj(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object zze() {
        return defaultValue;
    }
}
