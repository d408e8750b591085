package androidx.appcompat.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's outlined API 26 call that builds its main notification channel.
 */
public final class p0_2 {
    public static final String MAIN_CHANNEL_ID = "MAIN_NOTIFICATION_CHANNEL";

    public static NotificationChannel c(CharSequence name) {
        return new NotificationChannel(MAIN_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
