/*
 * Settles a ConstraintTrackingWorker with one of two calls on its q, chosen by its p flag. The
 * test and the call run while synchronized on the worker's o, so other code synchronized on that
 * object cannot run between them.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.concurrent.PendingFuture;

public final class ConstraintRetryRunnable implements Runnable {
    public final PendingFuture completer;
    public final ConstraintTrackingWorker worker;

    public ConstraintRetryRunnable(final ConstraintTrackingWorker worker, final PendingFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        synchronized (this.worker.o) {
            // Retry when the constraints are unmet, otherwise forward the inner result.
            if (this.worker.p) {
                this.worker.getClass();
                this.worker.q.i(new ListenableWorker.a_2.b_2());
            }
            else {
                this.worker.q.k(this.completer);
            }
        }
    }
}
