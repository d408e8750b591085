/*
 * A Scheduler backed by one ScheduledThreadPoolExecutor with a single named thread. Direct tasks
 * are wrapped in ScheduledFutureTask and submitted, and their Future is then stored in the task so
 * a dispose can cancel the submission. Workers share the same executor and track their own tasks
 * in a CompositeDisposable, so disposing a worker disposes only what it scheduled.
 */
package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import app.rx.disposable.CompositeDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import app.rx.operators.SubscribeOnObservable;
import core.disposable.state.EmptyDisposable;

public final class SingleScheduler extends Scheduler {
   public static final NamedThreadFactory THREAD_FACTORY;
   public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

   static {
      Executors.newScheduledThreadPool(0).shutdown();
      // The rx3.single-priority system property, default 5, is clamped to the range 1 to 10: 0
      // gives 1 and 20 gives 10.
      int priority = Math.max(1, Math.min(10, Integer.getInteger("rx3.single-priority", 5).intValue()));
      THREAD_FACTORY = new NamedThreadFactory(priority, "RxSingleScheduler", true);
   }

   public SingleScheduler() {
      boolean removeOnCancel = SchedulerFlags.removeOnCancel;
      // A core size of 1 means every task from this scheduler and all its workers runs on one
      // thread.
      ScheduledThreadPoolExecutor scheduledExecutor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
      // With removeOnCancel set, cancelled futures leave the executor's queue at once instead of
      // at their run time.
      scheduledExecutor.setRemoveOnCancelPolicy(SchedulerFlags.removeOnCancel);
      this.executor.lazySet(scheduledExecutor);
   }

   @Override
   public final Worker createWorker() {
      // Each worker reads the executor when it is created, and all workers share it.
      return new SingleWorker(this.executor.get());
   }

   @Override
   public final Disposable scheduleDelayed(SubscribeOnObservable.SubscribeTask task, TimeUnit unit) {
      ScheduledFutureTask futureTask = new ScheduledFutureTask(task);
      AtomicReference<ScheduledExecutorService> executorRef = this.executor;

      Future submitted;
      try {
         submitted = executorRef.get().submit(futureTask);
      } catch (RejectedExecutionException e) {
         RxJavaPlugins.onError(e);
         return EmptyDisposable.INSTANCE;
      }

      // Publish the future unless the task has already finished or been disposed.
      while(true) {
         Future current = (Future)futureTask.get();
         if (current == FutureState.DONE) {
            break;
         }

         // INSTANCE marks a dispose that came before the Future was stored, so the submission is
         // cancelled here instead. There is no interrupt when this thread is the one running the
         // task; otherwise the task's interruptOnCancel setting decides.
         if (current == FutureState.INSTANCE) {
            if (futureTask.runner == Thread.currentThread()) {
               submitted.cancel(false);
            } else {
               submitted.cancel(futureTask.interruptOnCancel);
            }
            break;
         }

         // A failed compare-and-set means the slot changed at the same time, so the loop reads it
         // again.
         if (futureTask.compareAndSet(current, submitted)) {
            break;
         }
      }

      return futureTask;
   }

   public static final class SingleWorker extends Worker {
      public volatile boolean disposed;
      public final ScheduledExecutorService executor;
      public final CompositeDisposable tasks;

      public SingleWorker(ScheduledExecutorService executor) {
         this.executor = executor;
         this.tasks = new CompositeDisposable();
      }

      @Override
      public final Disposable schedule(Runnable run, TimeUnit unit) {
         // After dispose, new work is dropped and EmptyDisposable.INSTANCE is returned.
         if (this.disposed) {
            return EmptyDisposable.INSTANCE;
         } else {
            Objects.requireNonNull(run, "run is null");
            ScheduledRunnable scheduled = new ScheduledRunnable(run, this.tasks);
            // The task is added to tasks before submission, so a worker dispose reaches it even
            // while it waits in the queue.
            this.tasks.add(scheduled);

            Future future;
            try {
               future = this.executor.submit((Callable)scheduled);
            } catch (RejectedExecutionException e) {
               // A rejected submit disposes the whole worker, so later schedule calls return
               // EmptyDisposable at once.
               this.dispose();
               RxJavaPlugins.onError(e);
               return EmptyDisposable.INSTANCE;
            }

            scheduled.setFuture(future);
            return scheduled;
         }
      }

      @Override
      public final void dispose() {
         // The flag makes dispose idempotent, so tasks is disposed only once.
         if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
         }

      }
   }
}
