/*
 * Builds the client for this API.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.common.internal.c_2;

final class zzn extends a_2.a_3 {
    public zzn() {
    }

    /**
     * The options argument is cast but not used. The returned zzd receives only the context,
     * looper, settings, callbacks and listener.
     */
    @Override
    public final a_2.f_2 buildClient(Context context, Looper looper, c_2 settings, Object obj, f_2 callbacks, n_2 listener) {
        a_2.d_2.c_2 options = (a_2.d_2.c_2) obj;
        return new zzd(context, looper, settings, callbacks, listener);
    }
}
