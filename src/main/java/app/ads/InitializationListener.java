package app.ads;

/**
 * Marks the Mobile Ads setup as done once it has run.
 */
public final class InitializationListener {
    public final AdsSettingManager manager;

    public InitializationListener(AdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (manager.initLock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
        }
    }
}
