package app.scheduler3;

import android.annotation.SuppressLint;
import android.os.Message;

/**
 * Marks a Handler message asynchronous, so it is not held back by synchronization barriers on the
 * main Looper.
 */
public final class AsyncMessages {

    private AsyncMessages() {
    }

    @SuppressLint("NewApi")
    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }
}
