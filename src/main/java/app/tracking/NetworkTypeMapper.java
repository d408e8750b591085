/*
 * Labels a connection for analytics from its NetworkInfo, first by connection type and then by
 * mobile subtype, which is tested against the NetworkTypeGroups sets.
 */
package app.tracking;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.functions.UnaryFunction;

/**
 * Kind 0: the label of the active network for analytics: "Wi-Fi", "2G", "3G", "4G", or "other-"
 * and the network's type name.
 */
public final class NetworkTypeMapper implements UnaryFunction<Object, Object> {
    public final int kind;

    public NetworkTypeMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final NetworkInfo info = (NetworkInfo) value;
        // Wi-Fi is decided by the connection type alone, before any subtype is read.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        final int subtype = info.getSubtype();
        // Subtypes are tested against the LTE group, then the 3G group, then the 2G group, so
        // NETWORK_TYPE_HSPA gives "3G".
        if (NetworkTypeGroups.contains(NetworkTypeGroups.unknownTypes, subtype)) {
            return "4G";
        }
        if (NetworkTypeGroups.contains(NetworkTypeGroups.wifiOnlyTypes, subtype)) {
            return "3G";
        }
        if (NetworkTypeGroups.contains(NetworkTypeGroups.WIFI_TYPES, subtype)) {
            return "2G";
        }
        return "other-" + info.getTypeName();
    }
}
