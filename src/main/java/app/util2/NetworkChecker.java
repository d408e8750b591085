/*
 * Reports connectivity from the active network info. No active network yields false. Otherwise the
 * result is what ValueProvider's filter and ActionFunction's mapping give, and false when the
 * value is filtered out.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;

import app.dispatch.Maybe;

import app.milevan.ValueProvider;

import app.stats.ActionFunction;

public final class NetworkChecker {
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (Boolean) Maybe.ofNullable(cm.getActiveNetworkInfo()).filter(new ValueProvider(5)).map(new ActionFunction(3)).orElse(Boolean.FALSE);
    }

}
