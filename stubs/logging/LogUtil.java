package logging;

import android.util.Log;

/**
 * Stand-in for the transport library's log helper (the library is not served).
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
