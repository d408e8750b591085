package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. hasWork is transaction 1 and enqueueTask is transaction 2 in both proxy and
 * stub.
 */
public interface WorkManagerUtil extends IInterface {
    void enqueueTask(m4.a_2 wrapper) throws RemoteException;

    boolean hasWork(m4.a_2 wrapper, String first, String second) throws RemoteException;
}
