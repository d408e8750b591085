package app.ads;

import android.content.Context;

/**
 * Runs the Mobile Ads setup on the single executor.
 */
public final class ExecutorInitializer implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    public ExecutorInitializer(AdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
