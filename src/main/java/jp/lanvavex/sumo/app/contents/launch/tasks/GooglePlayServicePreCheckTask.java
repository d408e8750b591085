/*
 * Launch task whose check is a com.contentful.java.cda.b_2 body run by CompletableCreate.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.callbacks.LifecycleActivity;

public final class GooglePlayServicePreCheckTask extends LaunchTask {
    public final LifecycleActivity context;

    public GooglePlayServicePreCheckTask(LifecycleActivity context) {
        super("GooglePlayService pre check");
        this.context = context;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        com.contentful.java.cda.b_2 verify = new com.contentful.java.cda.b_2(this, 17);
        // Each subscription runs the body with a fresh emitter; the task stays pending until the
        // body signals onComplete or onError.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableCreate(verify);
    }
}
