package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.zzbnc;

/**
 * The process's state of the Mobile Ads setup that MobileAdsInitTask runs (kind 5 of
 * app.billing.CallbackDispatcher): whether it is running or done, under initLock, and the setting
 * manager that it connects to and hands its listener.
 */
public final class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object initLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public SettingManager settingManager;
    public RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private AdsSettingManager() {
    }

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    /** Makes the setting manager once. */
    public void connect(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Sets up the SDK on this thread and tells the listener. */
    public void initializeOnCallingThread(Context context) {
        MobileAds.initialize(context);
        InitializationListener listener = settingManager == null ? null : settingManager.listener;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    /** What the setup is handed: the listener to tell when done, and the adapter creator. */
    public static final class SettingManager {
        public InitializationListener listener;
        public zzbnc adapterCreator;

        public void zzs(InitializationListener listener) {
            this.listener = listener;
        }

        public void zzo(zzbnc adapterCreator) {
            this.adapterCreator = adapterCreator;
        }
    }
}
