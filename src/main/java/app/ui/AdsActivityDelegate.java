package app.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

import jp.lanvavex.sumo.R;

import o3.v2_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.NotificationConsumer;
import app.callbacks.TransitionConsumer;
import app.functions.MappingFunction2;
import app.functions.PredicateSwitch;
import app.lifecycle.LifecycleEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.prinoro.UserRestorer;

public final class AdsActivityDelegate extends LifecycleCallbacks {

    public static final Logger logger = LoggerFactory.getLogger(AdsActivityDelegate.class);

    /**
     * Last seen orientation, set in onCreate and updated only when a configuration change differs
     * from it.
     */
    public int orientation;
    public final io.reactivex.rxjava3.subjects.PublishSubject<LifecycleEvent> lifecycleSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> fullscreenSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public v1.b_2 orientationWatcher;

    @Override
    public final void onConfigurationChanged(LifecycleActivity activity, Configuration newConfig) {

        final int newOrientation = newConfig.orientation;
        // The ad container is touched only when the orientation actually changes, not on other
        // configuration changes.
        if (newOrientation != orientation) {
            orientation = newOrientation;
            p9.v_2.h((FrameLayout) activity.findViewById(R.id.adView_container)).d(new TransitionConsumer(this, activity));
        }
    }

    @Override
    public final void onAttach(LifecycleActivity activity) {
        // Ads load on attach and again from AdsConfigListener; each load reapplies the device
        // config and the hide rule.
        loadAds(activity);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // True only when the FLAG_FULLSCREEN bit is set; other flags are ignored.
        final Boolean isFullscreen = (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        fullscreenSubject.onNext(isFullscreen);

    }

    @Override
    public final void onDestroy(LifecycleActivity activity) {
        // DESTROY goes into lifecycleSubject, which feeds the lifecycle subscription made in
        // AdVisibilityConsumer.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }

    @Override
    public final void onCreate(Bundle bundle, LifecycleActivity activity) {
        this.orientation = activity.getRequestedOrientation();

        final AdsConfigListener listener = new AdsConfigListener(this, activity);
        final v1.b_2 watcher = new v1.b_2();

        watcher.a(listener);

        this.orientationWatcher = watcher;
    }

    @SuppressLint({"VisibleForTests"})
    public final void loadAds(LifecycleActivity activity) {
        final Resources resources = activity.getResources();
        // The built-in id is added first; the admob_test_devices array is then passed to
        // NotificationConsumer along with testDevices.
        final ArrayList<String> testDevices = new ArrayList<>();
        final String testDeviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        testDevices.add(testDeviceId);

        p9.k_2.b(resources.getStringArray(R.array.admob_test_devices))
                .l(new NotificationConsumer(testDevices, 1));

        final ArrayList<String> configuredDevices = new ArrayList<>();
        configuredDevices.clear();
        configuredDevices.addAll(testDevices);
        final g3.r_2 config = new g3.r_2(configuredDevices);
        final v2_2 ads = v2_2.a();
        // ads.g is read and replaced under the ads.e lock, so previous is exactly the value being
        // replaced.
        synchronized (ads.e) {
            final g3.r_2 previous = ads.g;
            ads.g = config;
            if (ads.f != null) {
                // getClass() throws NullPointerException if previous is null while ads.f is set.
                previous.getClass();
            }
        }

        // Read on every load, so a change in the restored user's isTanimachi takes effect at the
        // next load.
        final boolean hideAds = new UserRestorer(activity).restore().isTanimachi();

        // findViewById returns null when the layout has no adView.
        final p9.v_2 activityMaybe = p9.v_2.h(activity.findViewById(R.id.adView));
        final p9.v_2 viewMaybe = activityMaybe.c(new PredicateSwitch(8));
        final p9.v_2 adMaybe = viewMaybe.l(new MappingFunction2(7));
        adMaybe.d(new AdVisibilityConsumer(this, hideAds, activity));
    }
}
