package app.scheduler3;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

public final class AndroidSchedulers {
  /**
   * Its field is built on first access, which the static block below triggers once.
   */
  public static final class MainSchedulerHolder {
    public static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
  }

  public static final HandlerScheduler scheduler;

  /**
   * RxJava 2 form of the main-thread scheduler, for chains built on io.reactivex types (the ads
   * code). Its work is posted to the same main-Looper Handler as scheduler's.
   */
  public static final class MainThreadHolder {
    public static final io.reactivex.Scheduler mainThread =
        io.reactivex.schedulers.Schedulers.from(MainSchedulerHolder.scheduler.handler::post);
  }

  public static io.reactivex.Scheduler mainThread() {
    return MainThreadHolder.mainThread;
  }

  public static Scheduler getScheduler() {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    return scheduler;
  }

  static {
    // Runs once at class load. A failure or a null holder value is passed to io.reactivex.rxjava3.internal.util.ExceptionHelper.a and its
    // result is thrown, so the class fails to load.
    HandlerScheduler result;
    try {
      result = MainSchedulerHolder.scheduler;
      if (result == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable ex) {
      throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
    }
    scheduler = result;
  }
}
