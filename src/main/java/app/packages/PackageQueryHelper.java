/*
 * Wraps a Context to query PackageManager for application and package info by name. It also
 * decides whether the current binder caller is an instant app.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.compat.BuildVersions;

public final class PackageQueryHelper {
    public final Context context;

    public PackageQueryHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes flags before the package name, the reverse of the PackageManager order. A missing
     * package raises NameNotFoundException.
     */
    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        int uid = Binder.getCallingUid();
        Context context = this.context;
        // A call from this same process is judged by this app's own context.
        if (uid == android.os.Process.myUid()) {
            return InstantAppUtils.isInstantApp(context);
        }
        // Looking up another uid's package requires PackageManager.isInstantApp(String), available
        // from Android O. On older versions a foreign caller is always reported as not instant.
        if (BuildVersions.isAtLeastO()) {
            uid = Binder.getCallingUid();
            String packageName = context.getPackageManager().getNameForUid(uid);
            // getNameForUid returns null for an unknown uid, which falls through to false.
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }
}
