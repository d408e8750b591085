/*
 * Binder interface with two remote calls: enqueue work for a wrapped object, and query a boolean
 * for a wrapped object and two strings.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface WorkManagerUtil extends IInterface {
    void enqueueTask(com.google.android.gms.dynamic.IObjectWrapper wrapper) throws RemoteException;

    boolean hasWork(com.google.android.gms.dynamic.IObjectWrapper wrapper, String first, String second) throws RemoteException;
}
