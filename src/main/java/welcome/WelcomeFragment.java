package welcome;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.ActivityResultEvent;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.launch.init.PrivacyConsentTask;

import jp.lanvavex.sumo.app.contents.launch.tasks.CreateAppShortcutsTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateUserTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.FcmRegistrationTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServicePreCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.LoadUserAgentTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.NetworkCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.TanimachiVerificationImpl;
import jp.lanvavex.sumo.app.contents.launch.tasks.WebViewVersionCheckTask;
import jp.lanvavex.sumo.app.contents.launch.tasks.ZenveroSummaryUpdateTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The launcher's headless fragment: runs the launch tasks one after the other (network, Play
 * services, WebView, user agent, user creation, membership check, push token, current tournament,
 * shortcuts). When all complete it sends its result (RESULT_OK) under its callback id to
 * WelcomeActivity, which opens the next screen; a failure shows the failure's dialog, and the
 * dialog's result runs the tasks again.
 */
public final class WelcomeFragment extends LifecycleFragment {
    public static final Logger LOG = LoggerFactory.getLogger(WelcomeFragment.class);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean started = false;

    /**
     * The launch tasks in the order they run. The tasks are composed with LaunchTask.andThen,
     * which runs its argument first.
     */
    public static LaunchTask createLaunchTask(LifecycleActivity activity) {
        final TanimachiVerificationImpl verification = new TanimachiVerificationImpl(activity);
        final LaunchTask[] steps = {
                new NetworkCheckTask(activity),
                new GooglePlayServicePreCheckTask(activity),
                new WebViewVersionCheckTask(activity),
                new LoadUserAgentTask(activity),
                new CreateUserTask(activity),
                new PrivacyConsentTask(activity, verification),
                new FcmRegistrationTask(activity),
                new ZenveroSummaryUpdateTask(activity),
                new CreateAppShortcutsTask(activity),
        };
        LaunchTask task = steps[steps.length - 1];
        for (int i = steps.length - 2; i >= 0; i--) {
            task = task.andThen(steps[i]);
        }
        return task;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            startLaunch();
        }
    }

    /**
     * Runs the launch tasks; the outcome is handled on the main thread.
     */
    public final void startLaunch() {
        final LaunchTask task = createLaunchTask(getHostActivity());
        LOG.debug("launch: {}", task.name);
        addDisposable(task.build().subscribe(
                () -> mainHandler.post(this::onLaunched),
                error -> mainHandler.post(() -> onLaunchFailed(error))));
    }

    /**
     * Sends RESULT_OK to the launcher.
     */
    public final void onLaunched() {
        if (isAdded()) {
            new com.contentful.java.cda.CdaCallbackDispatcher(this, 13).run();
        }
    }

    /**
     * Shows the failure's dialog (app.billing.CallbackDispatcher kind 12).
     */
    public final void onLaunchFailed(Throwable error) {
        LOG.debug("launch failed", error);
        if (isAdded()) {
            new app.billing.CallbackDispatcher(this, 12).accept(error);
        }
    }

    /**
     * Results that the failure dialogs send to this fragment.
     */
    public final io.reactivex.rxjava3.core.Observable<ActivityResultEvent> observeInitialization() {
        return getResultStream();
    }
}
