/*
 * Launch task that gets a value from a SingleCreate source and passes it to an i0_2 step that
 * returns a Completable.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.callbacks.LifecycleActivity;

import app.push.i0_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds a new chain on each call: the c3.PushTokenSource supplier's value is passed on to the i0_2
 * registration.
 */
public final class FcmRegistrationTask extends LaunchTask {
    public static final Logger LOG4 = LoggerFactory.getLogger(FcmRegistrationTask.class);
    public final Context context;

    public FcmRegistrationTask(LifecycleActivity context) {
        super("FcmRegistrationService");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        c3.PushTokenSource supplier = new c3.PushTokenSource(13);
        // SingleCreate runs the supplier on each subscription, so the value is requested anew
        // every time the task is subscribed.
        io.reactivex.rxjava3.core.Single source = new io.reactivex.rxjava3.internal.operators.single.SingleCreate(supplier);
        i0_2 registration = new i0_2(this, 15);
        // The task completes or fails with the Completable returned for the emitted value; an
        // error from the source skips that step.
        return new io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable(source, registration);
    }
}
