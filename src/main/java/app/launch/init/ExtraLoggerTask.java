/*
 * Launch task that keeps the Application and runs one action as a Completable when subscribed.
 */
package app.launch.init;

import android.app.Application;


import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

public final class ExtraLoggerTask extends LaunchTask {

    /**
     * Read by the task's action, which receives this task instance.
     */
    public final Application application;

    public ExtraLoggerTask(final Application application) {
        super("Initialize ExtraLoggerInstance");
        this.application = application;
    }

    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        // The b_2 action gets this task with argument 11; subscribing runs it once, completing or
        // erroring.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction(new com.contentful.java.cda.b_2(this, 11));
    }
}
