/*
 * A Scheduler that runs work on the calling thread. Direct and delayed tasks run inline at once.
 * Workers queue actions by time and sequence, and the first call into enqueue drains the queue.
 * That drain includes actions scheduled from inside running ones, so nested work runs after the
 * current action instead of recursing.
 */
package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import app.rx.disposable.RunnableDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import app.rx.operators.SubscribeOnObservable;
import core.disposable.state.EmptyDisposable;

public final class TrampolineScheduler extends Scheduler {
   public static final int WORKER_ID = 0;

   static {
      new TrampolineScheduler();
   }

   @Override
   public final Worker createWorker() {
      return new TrampolineWorker();
   }

   @Override
   public final Disposable scheduleDirect(SubscribeOnObservable.SubscribeTask task) {
      // The task has finished before this returns, so there is nothing to dispose.
      task.run();
      return EmptyDisposable.INSTANCE;
   }

   @Override
   public final Disposable scheduleDelayed(SubscribeOnObservable.SubscribeTask task, TimeUnit unit) {
      try {
         unit.sleep(0L);
         task.run();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         RxJavaPlugins.onError(e);
      }

      return EmptyDisposable.INSTANCE;
   }

   /**
    * Delays its action until execTime on the draining thread. The worker's disposed flag is
    * checked before and after the sleep, so a dispose during the wait still stops the action.
    */
   public static final class SleepingRunnable implements Runnable {
      public final Runnable action;
      public final TrampolineWorker worker;
      public final long execTime;

      public SleepingRunnable(Runnable action, TrampolineWorker worker, long execTime) {
         this.action = action;
         this.worker = worker;
         this.execTime = execTime;
      }

      @Override
      public final void run() {
         if (!this.worker.disposed) {
            long now = this.worker.now(TimeUnit.MILLISECONDS);
            long execTime = this.execTime;
            // Example: execTime 1050 with now at 1000 sleeps for 50 ms, and an execTime in the
            // past runs at once.
            if (execTime > now) {
               try {
                  Thread.sleep(execTime - now);
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
                  RxJavaPlugins.onError(e);
                  return;
               }
            }

            if (!this.worker.disposed) {
               this.action.run();
            }
         }

      }
   }

   /**
    * Orders queue entries by execTime, then by sequence: the entries (100,1), (100,2) and (50,3)
    * run as (50,3), (100,1), (100,2).
    */
   public static final class TimedRunnable implements Comparable {
      public volatile boolean disposed;
      public final Runnable action;
      public final long execTime;
      /**
       * Taken from the worker's counter in enqueue, so entries with equal times run in the order
       * they were added.
       */
      public final int sequence;

      public TimedRunnable(Runnable action, Long execTime, int sequence) {
         this.action = action;
         this.execTime = execTime;
         this.sequence = sequence;
      }

      @Override
      public final int compareTo(Object other) {
         TimedRunnable that = (TimedRunnable)other;
         long otherExecTime = that.execTime;
         int compare = Long.compare(this.execTime, otherExecTime);
         return compare == 0 ? Integer.compare(this.sequence, that.sequence) : compare;
      }
   }

   public static final class TrampolineWorker extends Worker {
      public volatile boolean disposed;
      public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
      /**
       * Counts the enqueue calls still owed a drain pass.
       */
      public final AtomicInteger wip = new AtomicInteger();
      public final AtomicInteger counter = new AtomicInteger();

      @Override
      public final Disposable schedule(Runnable action, TimeUnit unit) {
         long now = this.now(TimeUnit.MILLISECONDS);
         // unit.toMillis(0) is 0, so execTime is now and SleepingRunnable does not sleep.
         long execTime = unit.toMillis(0L) + now;
         action = new SleepingRunnable(action, this, execTime);
         return this.enqueue(action, execTime);
      }

      @Override
      public final void execute(Runnable action) {
         this.enqueue(action, this.now(TimeUnit.MILLISECONDS));
      }

      public final Disposable enqueue(Runnable action, long execTime) {
         if (this.disposed) {
            return EmptyDisposable.INSTANCE;
         } else {
            TimedRunnable timed = new TimedRunnable(action, execTime, this.counter.incrementAndGet());
            this.queue.add(timed);
            // A non-zero wip means another call is already draining. The new entry waits for that
            // drain, and the returned disposable can remove it before then.
            if (this.wip.getAndIncrement() != 0) {
               return new RunnableDisposable(new TrampolineScheduler.TrampolineWorker.QueueRemover(timed));
            } else {
               // Only the first caller drains the queue on its own thread.
               int missed = 1;
               while (!this.disposed) {
                  TimedRunnable polled = this.queue.poll();
                  if (polled == null) {
                     // Each empty poll gives back the counted calls, and the drain ends only when
                     // no enqueue happened in between. Example: A runs and enqueues B, so wip goes
                     // from 1 to 2; B is polled and run. The next empty poll leaves wip at 1, so
                     // the loop polls again, and the empty poll after that brings wip to 0 and
                     // returns.
                     missed = this.wip.addAndGet(-missed);
                     if (missed == 0) {
                        return EmptyDisposable.INSTANCE;
                     }
                  } else if (!polled.disposed) {
                     polled.action.run();
                  }
               }

               // A dispose stops the drain and drops every entry still queued.
               this.queue.clear();
               return EmptyDisposable.INSTANCE;
            }
         }
      }

      @Override
      public final void dispose() {
         // Only the flag is set; a running drain stops at its next check and clears the queue.
         this.disposed = true;
      }

      public final class QueueRemover implements Runnable {
         public final TrampolineScheduler.TimedRunnable timed;

         public QueueRemover(TrampolineScheduler.TimedRunnable timed) {
            this.timed = timed;
         }

         @Override
         public final void run() {
            // Marking the entry disposed as well as removing it covers an entry that was polled
            // just before the removal.
            this.timed.disposed = true;
            TrampolineWorker.this.queue.remove(this.timed);
         }
      }
   }
}
