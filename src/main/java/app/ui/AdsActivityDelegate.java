/*
 * Lifecycle callbacks that set up AdMob for an activity and keep the ad view in step with
 * orientation, fullscreen state and destruction. onCreate records the starting orientation and
 * builds an AutoTransition whose listener reloads ads when it ends, and onAttach loads ads right
 * away. A real orientation change hands the ad container to TransitionConsumer, window-flag
 * changes push the fullscreen state into fullscreenSubject, and onDestroy emits DESTROY on
 * lifecycleSubject. AdVisibilityConsumer subscribes to both subjects, and orientationWatcher stays
 * null until onCreate runs.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

import jp.lanvavex.sumo.R;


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
     * Last seen orientation; set in onCreate and compared in onConfigurationChanged so that only
     * real orientation switches act.
     */
    public int orientation;
    public final io.reactivex.rxjava3.subjects.PublishSubject<LifecycleEvent> lifecycleSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    /**
     * A BehaviorSubject replays the latest fullscreen flag to a late subscriber, while the
     * PublishSubject above delivers lifecycle events only after subscription.
     */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> fullscreenSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public androidx.transition.AutoTransition orientationWatcher;

    @Override
    public final void onConfigurationChanged(LifecycleActivity activity, Configuration newConfig) {

        final int newOrientation = newConfig.orientation;
        // Example: a configuration change that stays in portrait leaves the stored value equal and
        // does nothing. A switch to landscape updates it and passes the container on, but only if
        // adView_container exists.
        if (newOrientation != orientation) {
            orientation = newOrientation;
            app.dispatch.Maybe.ofNullable((FrameLayout) activity.findViewById(R.id.adView_container)).ifPresent(new TransitionConsumer(this, activity));
        }
    }

    @Override
    public final void onAttach(LifecycleActivity activity) {
        loadAds(activity);
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // True only when the FLAG_FULLSCREEN bit is set in the flags, whatever other bits are
        // present.
        final Boolean isFullscreen = (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        fullscreenSubject.onNext(isFullscreen);

    }

    @Override
    public final void onDestroy(LifecycleActivity activity) {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }

    @Override
    public final void onCreate(Bundle bundle, LifecycleActivity activity) {
        this.orientation = activity.getResources().getConfiguration().orientation;

        final AdsConfigListener listener = new AdsConfigListener(this, activity);
        final androidx.transition.AutoTransition watcher = new androidx.transition.AutoTransition();

        watcher.addListener(listener);

        this.orientationWatcher = watcher;
    }

    @SuppressLint({"VisibleForTests"})
    public final void loadAds(LifecycleActivity activity) {
        final Resources resources = activity.getResources();
        // The hard-coded id goes in first, then NotificationConsumer(testDevices, 1) receives each
        // entry of the admob_test_devices array.
        final ArrayList<String> testDevices = new ArrayList<>();
        final String testDeviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        testDevices.add(testDeviceId);

        app.dispatch.Observable.of(resources.getStringArray(R.array.admob_test_devices))
                .forEach(new NotificationConsumer(testDevices, 1));

        // The collected ids are copied into a fresh list that becomes the global AdMob request
        // configuration.
        final ArrayList<String> configuredDevices = new ArrayList<>();
        configuredDevices.clear();
        configuredDevices.addAll(testDevices);
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(
                new com.google.android.gms.ads.RequestConfiguration.Builder().setTestDeviceIds(configuredDevices).build());

        // Ads are hidden when the restored user reports isTanimachi.
        final boolean hideAds = new UserRestorer(activity).restore().isTanimachi();

        // If no adView exists, or it fails the PredicateSwitch(8) filter, nothing further happens;
        // otherwise the MappingFunction2(7) result goes to AdVisibilityConsumer.
        final app.dispatch.Maybe activityMaybe = app.dispatch.Maybe.ofNullable(activity.findViewById(R.id.adView));
        final app.dispatch.Maybe viewMaybe = activityMaybe.filter(new PredicateSwitch(8));
        final app.dispatch.Maybe adMaybe = viewMaybe.map(new MappingFunction2(7));
        adMaybe.ifPresent(new AdVisibilityConsumer(this, hideAds, activity));
    }
}
