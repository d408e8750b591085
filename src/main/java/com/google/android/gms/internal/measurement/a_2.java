package com.google.android.gms.internal.measurement;

/**
 * The app's outlined helper that the minifier placed in this package. o(site, value) hands the
 * value back as it came; site only tells the call sites apart.
 */
public final class a_2 {
    private a_2() {
    }

    public static <T> T o(int site, T value) {
        return value;
    }
}
