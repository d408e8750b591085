package f7;

import app.functions.UnaryFunction;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

/**
 * Lambdas picked by kind. 7 applies the wrapped function as a stream mapper; 16 notes that a
 * launch task completed.
 */
public final class m_2 implements Function, Action {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Kind 7: the target is the function applied to each element.
        return ((UnaryFunction) target).apply(value);
    }

    @Override
    public final void run() {
        // Kind 16: the target is the launch task that finished.
        LaunchTask task = (LaunchTask) target;
        LaunchTask.LOG.debug("launch task completed: {}", task.name);
    }
}
