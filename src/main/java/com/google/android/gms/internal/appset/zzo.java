/*
 * Callback that completes a stored task source once zzb reports a status and optional info.
 */
package com.google.android.gms.internal.appset;

import appset.AppSetInfo;

import core.Ids;

import com.google.android.gms.common.api.Status;

import tasks.TaskResultSource;

final class zzo extends zze {
    final TaskResultSource zza;

    public zzo(zzp outer, TaskResultSource taskSource) {
        this.zza = taskSource;
    }

    @Override
    public final void zzb(Status status, com.google.android.gms.appset.zzc info) {
        // A null info yields a null AppSetInfo. Otherwise its fields e and j are copied into a new
        // AppSetInfo, and the status decides how the task completes.
        Ids.completeFromStatus(status, info != null ? new AppSetInfo(info.e, info.j) : null, this.zza);
    }
}
