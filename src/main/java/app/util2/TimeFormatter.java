/*
 * Formats a millisecond position as a lap time, with or without the millisecond part.
 */
package app.util2;

import android.annotation.SuppressLint;

public final class TimeFormatter {

    @SuppressLint("DefaultLocale")
    public static String formatLapTime(int positionMs, boolean includeMillis) {
        int hours = positionMs / 3600000;
        int minutes = (positionMs - (hours * 3600000)) / 60000;
        int seconds = ((positionMs - (hours * 3600000)) - (minutes * 60000)) / 1000;
        int milliseconds = (positionMs - (hours * 3600000)) - (minutes * 60000) - (seconds * 1000);
        // For example, 3723456 ms splits into 1 h, 2 min, 3 s and 456 ms and gives 1:02:03.456,
        // while 83456 ms gives 1:23.456. Hours appear only when non-zero.
        String str = hours > 0 ? String.format("%d:%02d:%02d.%03d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(milliseconds)) : String.format("%d:%02d.%03d", Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(milliseconds));
        // 46 is the code for '.', so without millis the text is cut at the last dot, and 1:23.456
        // becomes 1:23.
        return !includeMillis ? str.substring(0, str.lastIndexOf(46)) : str;
    }
}
