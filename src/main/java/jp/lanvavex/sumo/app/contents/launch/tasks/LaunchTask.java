/*
 * Base for launch steps that each supply a Completable. build() wraps the task from createTask
 * with an error callback and a completion callback. andThen joins two tasks into a ComposedTask
 * that runs them one after the other.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LaunchTask {
    public static final Logger LOG = LoggerFactory.getLogger(LaunchTask.class);

    /**
     * This Launch Task Id
     */
    public final String name;

    /**
     * Create launch task.
     *
     * @param name is for task identify
     */
    public LaunchTask(String name) {
        this.name = name;
    }

    public final io.reactivex.rxjava3.core.Completable build() {
        // createTask is called on every build, so each built Completable is a new chain.
        io.reactivex.rxjava3.core.Completable task = createTask();
        app.eventstore.CallbackAdapter callback = new app.eventstore.CallbackAdapter(this, 15);
        io.reactivex.rxjava3.functions.Consumer emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // In CompletablePeek the third argument is the error hook, so CallbackAdapter sees
        // failures; f7.m_2 runs after a successful completion.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletablePeek(task, emptyConsumer, callback, emptyAction, emptyAction, emptyAction, emptyAction).doOnComplete(new f7.m_2(this, 16));
    }

    public abstract io.reactivex.rxjava3.core.Completable createTask();

    /**
     * andThen operator
     */
    public final ComposedTask andThen(LaunchTask task) {
        // The argument becomes first: a.andThen(b) runs b, then a, and is named "[ compose task b
        // and then a ]".
        return new ComposedTask(androidx.activity.e_2.f(new StringBuilder("[ compose task ").append(task.name).append(" and then "),
                name, " ]"), task, this);
    }
}
