/*
 * Client side of the binder interface. Each call writes its arguments into a parcel under the
 * interface descriptor and sends it through the wrapped IBinder. enqueueTask is sent as
 * transaction code 2 and hasWork as code 1, which must match the codes the stub dispatches on.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzasv;
import com.google.android.gms.internal.ads.zzasx;

public final class WorkManagerUtilProxy extends zzasv implements WorkManagerUtil {
    public WorkManagerUtilProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final void enqueueTask(com.google.android.gms.dynamic.IObjectWrapper wrapper) throws RemoteException {
        Parcel parcel1 = zza();
        zzasx.zzg(parcel1, wrapper);
        zzbh(2, parcel1);
    }

    @Override
    public final boolean hasWork(com.google.android.gms.dynamic.IObjectWrapper wrapper, String first, String second) throws RemoteException {
        Parcel parcel1 = zza();
        // Arguments are written as wrapper, first, second, the same order the stub reads them.
        zzasx.zzg(parcel1, wrapper);
        parcel1.writeString(first);
        parcel1.writeString(second);
        Parcel reply = zzbg(1, parcel1);
        boolean zzh = zzasx.zzh(reply);
        // The reply is recycled only after the boolean has been read from it.
        reply.recycle();
        return zzh;
    }
}
