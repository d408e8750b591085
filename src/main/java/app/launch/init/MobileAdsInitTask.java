/*
 * Launch task that stores the Application as a Context and runs one CallbackDispatcher action per
 * subscription, completing when it returns.
 */
package app.launch.init;

import android.app.Application;
import android.content.Context;

import app.billing.CallbackDispatcher;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

/**
 * MobileAds 初期化.
 *
 */
public final class MobileAdsInitTask extends LaunchTask {
    public final Context context;

    public MobileAdsInitTask(final Application application) {
        super("MobileAdsInitTask");
        // The Application is kept rather than an activity context, so the task does not hold any
        // activity.
        context = application;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(new CallbackDispatcher(this, 5));
    }
}
