/*
 * Runs a subscribe task as a Callable on an executor and exposes its state through the inherited
 * FutureState slot. call records the running thread, which SingleScheduler checks when cancelling,
 * and stores DONE when the run ends.
 */
package app.scheduler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import app.rx.operators.SubscribeOnObservable;

public final class ScheduledFutureTask extends FutureState implements Callable {
   private static final long serialVersionUID = 1811839108042568751L;

   public ScheduledFutureTask(SubscribeOnObservable.SubscribeTask task) {
      super(task);
   }

   @Override
   public final Object call() throws Exception {
      FutureTask<Void> finished = DONE;
      // runner lets a dispose that comes from inside the task cancel it without interrupting its
      // own thread.
      this.runner = Thread.currentThread();

      // The task is marked finished whether or not it completed normally; any failure is reported and rethrown.
      try {
         try {
            this.runnable.run();
         } finally {
            this.lazySet(finished);
            this.runner = null;
         }
      } catch (Throwable error) {
         // The error is reported to RxJavaPlugins and also rethrown, so the executor's Future
         // completes exceptionally.
         RxJavaPlugins.onError(error);
         throw error;
      }

      return null;
   }
}
