// Stand-in for an internal helper of Play Billing (com.android.billingclient:billing), which is not
// served here: its logging, as the app's code calls it.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** The billing library's log helper. */
public final class zzb {

    private zzb() {
    }

    /** Logs a warning. */
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
