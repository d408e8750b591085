package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.internal.Primitives;

/**
 * Small shared checks.
 */
public final class Helpers {
    private Helpers() {
    }

    /**
     * The boxed class of a primitive type (int → Integer); other classes as they are.
     */
    public static <T> Class<T> wrapPrimitive(Class<T> type) {
        return Primitives.wrap(type);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
