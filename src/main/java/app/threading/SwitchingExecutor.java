package app.threading;

import java.util.concurrent.Executor;

/**
 * Runs each task either on the shared background pool or inline, depending on the fixed kind.
 */
public final class SwitchingExecutor implements Executor {
    // 0 hands the task to the shared background executor; any other value runs it on the calling thread.
    public final int kind;

    public SwitchingExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0: {
                AppExecutors.getInstance()
                        .poster.backgroundExecutor.execute(runnable);
                break;
            }
            default: {
                // Runs synchronously, so exceptions from the task reach the caller of execute.
                runnable.run();
                break;
            }
        }
    }
}
