package app.compat;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public final class BuildVersions {
    private BuildVersions() {
    }

    /** Android 6.0 (API 23) or later. */
    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Android 8.0 (API 26) or later. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
