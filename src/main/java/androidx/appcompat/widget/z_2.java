/*
 * Static wrappers that each make one API 23 call: one fetches the notification manager, the other
 * sets a playback speed.
 */
package androidx.appcompat.widget;

import android.app.NotificationManager;
import android.content.Context;
import android.media.PlaybackParams;

/**
 * The app's outlined calls into API 23 members.
 */
public final class z_2 {
    public static Object j(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static PlaybackParams m(PlaybackParams params, float speed) {
        return params.setSpeed(speed);
    }
}
