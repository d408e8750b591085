/*
 * Launch task that loads through a UserAgentProvider made for each createTask call and completes
 * once the load succeeds.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.callbacks.LifecycleActivity;

import app.net.UserAgentProvider;

public final class LoadUserAgentTask extends LaunchTask {
    public final Context context;

    public LoadUserAgentTask(final LifecycleActivity context) {
        super("LoadUserAgent");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        // A new provider is made on each createTask; the load and the success callback both use
        // this one.
        UserAgentProvider provider = new UserAgentProvider(context);
        t2.b_2 load = new t2.b_2(provider, 18);
        // The load uses the reverse scheduler pairing from TorikumiDaysFragment: n gets app.scheduler3.AndroidSchedulers.getScheduler()
        // and j gets io.reactivex.rxjava3.schedulers.Schedulers.io().
        io.reactivex.rxjava3.core.Single loading = new io.reactivex.rxjava3.internal.operators.single.SingleCreate(load).subscribeOn(app.scheduler3.AndroidSchedulers.getScheduler()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        // Runs with the loaded value after the observeOn hop, so on a Schedulers.io() thread,
        // before completion is signalled.
        app.eventstore.CallbackAdapter onLoaded = new app.eventstore.CallbackAdapter(provider, 21);
        io.reactivex.rxjava3.core.Single withResult = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess(loading, onLoaded);
        // The loaded value is dropped; the completable finishes when the Single succeeds and fails
        // with its error.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle(withResult);
    }
}
