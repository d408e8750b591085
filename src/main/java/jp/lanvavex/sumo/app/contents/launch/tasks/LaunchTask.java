package jp.lanvavex.sumo.app.contents.launch.tasks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for launch steps. Subclasses supply createTask, and build wraps it.
 */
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

    /**
     * Calls createTask anew on every build, so a task built twice runs two separate bodies.
     */
    public final da.h_2 build() {
        t9.a_2 task = createTask();
        c3.k_2 callback = new c3.k_2(this, 15);
        aa.a_2.e_2 emptyConsumer = aa.a_2.d;
        aa.a_2.d_2 emptyAction = aa.a_2.c;
        return new da.h_2(task, emptyConsumer, callback, emptyAction, emptyAction).f(new f7.m_2(this, 16));
    }

    public abstract t9.a_2 createTask();

    /**
     * andThen operator
     */
    public final ComposedTask andThen(LaunchTask task) {
        // The argument becomes first and this becomes second. For example, a.andThen(b) is named
        // "[ compose task b and then a ]".
        return new ComposedTask(androidx.activity.e_2.f(new StringBuilder("[ compose task ").append(task.name).append(" and then "),
                name, " ]"), task, this);
    }
}
