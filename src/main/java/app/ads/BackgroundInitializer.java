/*
 * Calls initializeOnCallingThread on the thread that runs it, so the SDK setup and the listener
 * callback both happen there.
 */
package app.ads;

import android.content.Context;

/**
 * Runs the Mobile Ads setup on the background executor.
 */
public final class BackgroundInitializer implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public BackgroundInitializer(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
