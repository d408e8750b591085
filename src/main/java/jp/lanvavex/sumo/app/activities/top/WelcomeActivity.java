/*
 * Runs the launch screen: it keeps the splash up while a WelcomeFragment works, then forwards to
 * the right screen and closes. onCreate installs a splash controller chosen by API level, fixes
 * the current orientation and starts the content loader. onPostCreate adds the welcome fragment
 * with a fresh callback id, or finds the restored one after recreation, and waitForSplash
 * subscribes once for that fragment's first result. launchNext routes by API path first, then by
 * shortcut action, and otherwise starts PortalActivity with FORCE_START set; it then finishes
 * without animation.
 */
package jp.lanvavex.sumo.app.activities.top;

import app.compat.Ids;

import app.functions.MultiFunction;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import app.callbacks.LifecycleCallbacks;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;

import app.eventstore.CallbackAdapter;
import callbacks.CompletionAction;

import contract.ResultContract;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import defaults.DefaultCallback;

import app.ui.LaunchSpeedGate;


import app.callbacks2.ActivityCallbackConsumer;
import drawer.TargetConsumer;



import jp.lanvavex.sumo.R;

import launch.ApiPathLauncher;



import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import routing.UrlRequester;

import app.shortcut.ShortcutType;

import splash.Api31SplashController;
import splash.SplashController;


import loading.ContentLoader;

import transforms.FragmentMapper;

import welcome.WelcomeFragment;

public class WelcomeActivity extends LifecycleActivity {
    public static final Logger LOG = LoggerFactory.getLogger(WelcomeActivity.class);

    /**
     * Null until waitForSplash first subscribes. After that it stops any further subscription.
     */
    public Disposable splashSubscription;
    /**
     * The only lifecycle callback of this activity. launchNext sets welcomeShown on it before
     * starting the portal.
     */
    public final LaunchSpeedGate launchGate = new LaunchSpeedGate();
    public final ContentLoader contentLoader
            = ContentLoader.forHost(this,
            R.color.purple_light, R.color.beige_light);
    /**
     * Assigned in the constructor because registerForActivityResult has to be called before the
     * activity is created.
     */
    public final ActivityResultLauncher resultLauncher;

    public WelcomeActivity() {
        final ResultContract contract = new ResultContract();
        final CallbackAdapter callback = new CallbackAdapter(this, 9);
        resultLauncher = registerForActivityResult(contract, callback);
    }

    /**
     * Subscribes at most once per instance, so the fresh path and the restored path share one
     * guard.
     */
    public final void waitForSplash(final LifecycleFragment lifecycleFragment) {
        if (splashSubscription == null) {
            final io.reactivex.rxjava3.core.Observable callbacks = getResultStream();
            final FragmentMapper mapper = new FragmentMapper(lifecycleFragment, 6);
            // Only the first result that FragmentMapper accepts for this fragment is taken, and
            // the stream then completes.
            final io.reactivex.rxjava3.core.Observable first = new ObservableFilter<>(callbacks, mapper).take(1L);
            final CallbackAdapter onNext = new CallbackAdapter(this, 9);
            final MultiFunction onError = new MultiFunction(3);
            final CompletionAction onComplete = new CompletionAction(3);
            final LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
            first.subscribe(observer);
            // The LambdaObserver is itself the Disposable. Storing it marks the wait as started
            // and keeps a handle to dispose it.
            splashSubscription = observer;
        }
    }

    /** Same as waitForSplash: a restored welcome fragment is waited for once. */
    public final void loadFragmentOnce(final LifecycleFragment lifecycleFragment) {
        waitForSplash(lifecycleFragment);
    }

    public final void launchNext() {
        final Intent intent = getIntent();

        final Maybe rawApiUrl = UrlRequester.apiPath(intent);
        final Maybe shortcutType = ShortcutType.from(intent.getAction());

        // An API path in the intent takes priority over a shortcut action. The portal starts only
        // when neither is present.
        if (rawApiUrl instanceof Maybe.Some) {
            rawApiUrl.ifPresent(new ApiPathLauncher(0, this, intent));
        } else {
            if (shortcutType instanceof Maybe.Some) {
                shortcutType.ifPresent(new ActivityCallbackConsumer(this, 3));
            } else {
                launchGate.welcomeShown = true;
                final Intent intent1 = new Intent(this, PortalActivity.class);
                // The extra is set to true under the key PortalActivity defines for a forced
                // start.
                intent1.putExtra(PortalActivity.FORCE_START, true);
                startActivity(intent1);
            }
        }
        finish();
        // With both animations set to 0, the hand-off shows no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final SplashController splash;
        // API level 31 is Android 12, which gets its own controller class.
        if (Build.VERSION.SDK_INT >= 31) {
            splash = new Api31SplashController(this);
        } else {
            splash = new SplashController(this);
        }
        // The controller is installed before super.onCreate, and its keep-on-screen condition is
        // set after it.
        splash.install();
        super.onCreate(savedInstanceState);
        splash.setKeepOnScreenCondition(new DefaultCallback(11));

        // Requests the orientation that is current at launch, and onDestroy resets it to
        // unspecified.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        contentLoader.startLoading();
    }

    @Override
    public final void onDestroy() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (savedInstanceState == null) {
            final int token = Ids.nextId();
            final LifecycleFragment welcome = new WelcomeFragment();
            welcome.setCallbackId(token, null);
            // The wait is set up before the transaction commits, so it is already in place when
            // the fragment is added.
            waitForSplash(welcome);
            final FragmentManager manager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // Container id 0 adds the fragment without placing it in a view. Its canonical class
            // name is the tag looked up again after recreation.
            transaction.add(0, welcome, WelcomeFragment.class.getCanonicalName());
            transaction.commit();
        } else {
            Maybe.ofNullable((LifecycleFragment) getSupportFragmentManager().findFragmentByTag(WelcomeFragment.class.getCanonicalName()))
                    .ifPresent(new TargetConsumer(this, 2));
        }
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Only the launch gate takes part in lifecycle callbacks here.
        return Observable.of(new LifecycleCallbacks[]{launchGate});
    }
}
