/*
 * Server side of the same binder interface. zzbE dispatches on the transaction code, reads the
 * parcel in the order the proxy wrote it, and calls the abstract methods that a subclass
 * implements. Code 1 runs hasWork and writes its boolean into the reply. Code 2 runs enqueueTask.
 * Any other code returns false without touching the reply.
 */
package ads.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzasw;
import com.google.android.gms.internal.ads.zzasx;

public abstract class WorkManagerUtilStub extends zzasw implements WorkManagerUtil {
    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean zzbE(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean hasWork;
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            com.google.android.gms.dynamic.IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            // zzasx.zzc runs after all arguments are read and before the method is invoked.
            zzasx.zzc(parcel);
            enqueueTask(wrapper);
            reply.writeNoException();
        } else {
            com.google.android.gms.dynamic.IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            String first = parcel.readString();
            String second = parcel.readString();
            zzasx.zzc(parcel);
            hasWork = hasWork(wrapper, first, second);

            // The no-exception header is written before the boolean, the same reply layout that
            // enqueueTask uses with no result.
            reply.writeNoException();
            zzasx.zzd(reply, hasWork);
        }
        return true;
    }
}
