/*
 * Continuation that forwards each finished task, with the stored zzr, to the static zzr.zza.
 */
package com.google.android.gms.internal.appset;

import tasks.Continuation;
import tasks.Task;

public final class zzq implements Continuation {
    public final zzr zza;

    public zzq(zzr zza) {
        this.zza = zza;
    }

    @Override
    public final Object then(Task task) {
        return zzr.zza(this.zza, task);
    }
}
