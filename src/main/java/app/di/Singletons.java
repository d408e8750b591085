package app.di;

import io.reactivex.rxjava3.core.Scheduler;
import java.util.concurrent.Callable;

import app.rx2.RxJavaUtils;
import app.worker.ComputationPool;
import app.worker.ImmediateScheduler;
import app.worker.IoPool;
import app.worker.SingleWorkerScheduler;
import app.worker.ThreadPerTaskScheduler;

/**
 * Holds one shared scheduler per kind. Each pool is created inside a nested holder class, so
 * building a pool waits until that holder is first touched.
 */
public final class Singletons {
  public static final Scheduler computation;

  public static final Scheduler io;

  public static final ImmediateScheduler trampoline;

  public static final Scheduler newThread;

  static {
    // Initialised for its side effect only; the result is not kept.
    RxJavaUtils.fromCallable(new SingleProvider());

    // Assignment order only matters for the one-off SingleProvider call above, which runs before
    // any field is set.
    computation = RxJavaUtils.fromCallable(new ComputationProvider());

    io = RxJavaUtils.fromCallable(new IoProvider());

    // Taken directly, with no Callable wrapper, unlike the other three schedulers.
    trampoline = ImmediateScheduler.instance;

    newThread = RxJavaUtils.fromCallable(new NewThreadProvider());
  }

  /**
   * Standard holder idiom: the JVM builds the instance once, when this class first initialises.
   */
  public static final class NewThreadInstance {

    public static final ThreadPerTaskScheduler instance = new ThreadPerTaskScheduler();
  }

  public static final class ComputationInstance {

    public static final ComputationPool instance = new ComputationPool();
  }

  public static final class SingleInstance {

    public static final SingleWorkerScheduler instance = new SingleWorkerScheduler();
  }

  public static final class NewThreadProvider implements Callable {

    @Override
    public final Object call() throws Exception {
      return Singletons.NewThreadInstance.instance;
    }
  }

  public static final class SingleProvider implements Callable {

    @Override
    public final Object call() throws Exception {
      return Singletons.SingleInstance.instance;
    }
  }

  public static final class ComputationProvider implements Callable {

    @Override
    public final Object call() throws Exception {
      return Singletons.ComputationInstance.instance;
    }
  }

  public static final class IoInstance {

    public static final IoPool instance = new IoPool();
  }

  public static final class IoProvider implements Callable {

    @Override
    public final Object call() throws Exception {
      return Singletons.IoInstance.instance;
    }
  }
}
