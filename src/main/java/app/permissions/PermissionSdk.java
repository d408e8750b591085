package app.permissions;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * The first API level on which a permission must be granted at run time; below it the permission
 * counts as granted at install.
 */
public final class PermissionSdk {
    public static final Map<String, Integer> MIN_SDK = new HashMap<>();

    static {
        MIN_SDK.put(Manifest.permission.ACCESS_FINE_LOCATION, 23);
        MIN_SDK.put(Manifest.permission.ACCESS_COARSE_LOCATION, 23);
        MIN_SDK.put("android.permission.POST_NOTIFICATIONS", 33);
    }

    private PermissionSdk() {
    }
}
