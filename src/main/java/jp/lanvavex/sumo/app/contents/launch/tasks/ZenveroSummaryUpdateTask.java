/*
 * Launch task that fetches the current summary from the application component, runs a callback on
 * success, maps the value twice (the last time through the repository) and completes once that
 * chain succeeds. Nothing runs until the returned Completable is subscribed, and an error at any
 * step fails the task.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.eventstore.ActionCallbacks;

import app.milevan.ZenveroRepository;

import app.billing.CallbackDispatcher;

import jp.lanvavex.sumo.app.application.SumoApplication;

import app.callbacks.LifecycleActivity;

public final class ZenveroSummaryUpdateTask extends LaunchTask {
    /**
     * Stored as a plain Context, although the constructor requires a LifecycleActivity.
     */
    public final Context context;

    public ZenveroSummaryUpdateTask(LifecycleActivity context) {
        super("update zenvero summary");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        Context context;
        ZenveroRepository zenveroRepository = new ZenveroRepository(context = this.context);
        SumoApplication application = SumoApplication.instance;
        // The component is reached through the application context, so this cast requires the
        // app's Application to be SumoApplication.
        io.reactivex.rxjava3.core.Single currentZenveroSummary = ((SumoApplication) context.getApplicationContext()).component.getCurrentZenveroSummary();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(context, 16);
        io.reactivex.rxjava3.core.Single dispatched = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(currentZenveroSummary, callbackDispatcher);
        ActionCallbacks actionCallbacks = new ActionCallbacks(12);
        io.reactivex.rxjava3.core.Single mapped = new io.reactivex.rxjava3.internal.operators.single.SingleMap(dispatched, actionCallbacks);
        com.contentful.java.cda.b_2 repositoryCallback = new com.contentful.java.cda.b_2(zenveroRepository, 19);
        io.reactivex.rxjava3.core.Single stored = new io.reactivex.rxjava3.internal.operators.single.SingleMap(mapped, repositoryCallback);
        // The value from the final map is dropped; only success or failure reaches the task
        // runner.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle(stored);
    }
}
