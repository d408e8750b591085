package app.dispatch;

import app.functions.Thunk;

/**
 * Runs tasks; a runner may hand its work up to a parent runner (SwitchCallable kind 0).
 */
public interface TaskRunner {
    Thunk<? extends TaskRunner> parent();

    Object run(Thunk<?> task);
}
