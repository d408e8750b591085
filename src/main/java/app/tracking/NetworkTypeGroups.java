package app.tracking;

import android.telephony.TelephonyManager;

import app.dispatch.Observable;

/**
 * Mobile network subtypes (TelephonyManager.NETWORK_TYPE_*) by generation, for the network type
 * that analytics reports: wifiOnlyTypes are the 3G types, unknownTypes the 4G (LTE) ones and
 * WIFI_TYPES the 2G ones; KNOWN_TYPES are all of them.
 */
public final class NetworkTypeGroups {
    public static final Observable<Integer> WIFI_TYPES = Observable.of(
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN);

    public static final Observable<Integer> wifiOnlyTypes = Observable.of(
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP);

    public static final Observable<Integer> unknownTypes = Observable.of(TelephonyManager.NETWORK_TYPE_LTE);

    public static final Observable<Integer> KNOWN_TYPES = WIFI_TYPES.concat(wifiOnlyTypes).concat(unknownTypes);

    private NetworkTypeGroups() {
    }

    public static boolean contains(Observable<Integer> types, int subtype) {
        for (Integer type : types) {
            if (type == subtype) {
                return true;
            }
        }
        return false;
    }
}
