/*
 * Holds shared RxJava schedulers as static fields, set once in the static initialiser when the
 * class is first used. Each Provider's call() reads the instance field of a matching nested holder
 * class. The JVM creates a holder's scheduler only when that holder class is first initialised, so
 * each scheduler is built on the first call() and reused after that. The computation, io and
 * newThread fields hold whatever RxJavaUtils.fromCallable returns for their providers, while
 * trampoline takes the library's shared instance directly.
 */
package app.di;

import io.reactivex.rxjava3.core.Scheduler;
import java.util.concurrent.Callable;

import app.rx2.RxJavaUtils;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public final class Singletons {
  public static final Scheduler computation;

  public static final Scheduler io;

  public static final TrampolineScheduler trampoline;

  public static final Scheduler newThread;

  static {
    // Initialised for its side effect only; the result is not kept.
    RxJavaUtils.fromCallable(new SingleProvider());

    computation = RxJavaUtils.fromCallable(new ComputationProvider());

    io = RxJavaUtils.fromCallable(new IoProvider());

    trampoline = TrampolineScheduler.instance();

    newThread = RxJavaUtils.fromCallable(new NewThreadProvider());
  }

  /** The supplier's result as an Outcome (a value, or the exception it threw), computed once. */
  public static <A> app.functions.LazyValue<app.dispatch.Outcome<Exception, A>> of(
          app.util.function.ThrowingSupplier<A, ? extends Exception> supplier) {
    // Passes the supplier straight to Outcome.of; any caching or capture of the exception happens
    // there.
    return app.dispatch.Outcome.of(supplier);
  }

  public static final class NewThreadInstance {

    /**
     * Created when NewThreadInstance is first initialised, which happens on the first
     * NewThreadProvider.call().
     */
    public static final NewThreadScheduler instance = new NewThreadScheduler();
  }

  public static final class ComputationInstance {

    public static final ComputationScheduler instance = new ComputationScheduler();
  }

  public static final class SingleInstance {

    public static final SingleScheduler instance = new SingleScheduler();
  }

  /**
   * A raw Callable, so call() returns Object and callers get the scheduler without a compile-time
   * type.
   */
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

    public static final IoScheduler instance = new IoScheduler();
  }

  public static final class IoProvider implements Callable {

    @Override
    public final Object call() throws Exception {
      return Singletons.IoInstance.instance;
    }
  }
}
