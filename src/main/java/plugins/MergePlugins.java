package plugins;

import io.reactivex.rxjava3.core.Scheduler;

import app.di.Singletons;
import app.scheduler3.AndroidSchedulers;

/**
 * The schedulers the video player names: thirdProvider is where it subscribes to the combined
 * player state (the shared computation scheduler), workerProvider where its view binder's result
 * is delivered. That result is applied to views, so it is the main-thread scheduler.
 */
public final class MergePlugins {
    public static final Scheduler thirdProvider = Singletons.computation;
    public static final Scheduler workerProvider = AndroidSchedulers.getScheduler();

    private MergePlugins() {
    }
}
