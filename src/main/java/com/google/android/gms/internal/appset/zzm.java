/*
 * Given a zzd client and a task result source, calls zzc on the client's service, cast to zzg,
 * with a new appset zza built from two nulls. A zzo callback is passed along so that the same task
 * source is completed when the reply arrives.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.internal.b_2;

import tasks.TaskResultSource;

public final class zzm implements q_2 {
    public final zzp zza;

    public zzm(zzp outer) {
        this.zza = outer;
    }

    /**
     * The casts fail with ClassCastException if the arguments are not a zzd and a
     * TaskResultSource. The service call may throw RemoteException.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        zzp outer = this.zza;
        b_2 client = (zzd) obj;
        TaskResultSource taskSource = (TaskResultSource) obj2;
        ((zzg) client.getService()).zzc(new com.google.android.gms.appset.zza(null, null), new zzo(outer, taskSource));
    }
}
