/*
 * Runs RxJava 3 work on an Android Handler's thread by wrapping each Runnable in a
 * ScheduledRunnable and posting it as a delayed Message. scheduleDirect posts without a token,
 * while HandlerWorker tags each message with itself so that its dispose can drop all its pending
 * messages at once. Each ScheduledRunnable is also the Disposable handed back, and removing its
 * callback from the Handler cancels it if it has not run yet. Exceptions thrown by a task go to
 * RxJavaPlugins.onError rather than out through the Handler's loop.
 */
package app.scheduler3;

import io.reactivex.rxjava3.disposables.Disposable;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {

  public final Handler handler;
  /**
   * Always false from the only constructor, so messages are never marked asynchronous here; the
   * value is passed on to each worker.
   */
  public final boolean async;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
    this.async = false;
  }

  @Override
  public Worker createWorker() {
    // Each call makes a fresh worker with its own disposed flag, all sharing the one Handler.
    return new HandlerWorker(handler, async);
  }

  @Override
  @SuppressLint("NewApi")
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) {
      throw new NullPointerException("run == null");
    }
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    if (async) {
      AsyncMessages.setAsynchronous(message);
    }
    // TimeUnit.toMillis truncates, so a delay of 1500 microseconds is posted as 1 ms.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  public static final class HandlerWorker extends Worker {
    public final Handler handler;
    public final boolean async;

    /**
     * Volatile so that a dispose on one thread is seen by schedule on another; once set it is
     * never reset.
     */
    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) {
        throw new NullPointerException("run == null");
      }
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }

      // A disposed worker accepts no more work and hands back a no-op disposable instead of
      // posting.
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        AsyncMessages.setAsynchronous(message);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Drops every pending message whose obj is this worker, which covers each message schedule
      // posted; messages from scheduleDirect carry no such token and stay queued.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    /**
     * Set only by dispose; a normal run leaves it false, so isDisposed stays false after the task
     * has finished.
     */
    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override
    public void dispose() {
      // Removing the callback drops the message if it is still queued; a task that is already
      // running is not stopped.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      try {
        runnable.run();
      } catch (Throwable t) {
        // Catching here keeps a failing task from unwinding through the Handler's dispatch; the
        // error goes to RxJava's global error handler instead.
        RxJavaPlugins.onError(t);
      }
    }
  }
}
