/*
 * Static helpers for RxJava 3 plumbing: callAndRequire runs a scheduler-producing Callable and
 * insists on a non-null result, and fromCallable forwards untyped Callables to it. onError reports
 * a throwable to the current thread's uncaught-exception handler, and checkRunnable rejects a null
 * Runnable. The class keeps no state, so the methods can be called in any order.
 */
package app.rx2;


import java.util.concurrent.Callable;




public final class RxJavaUtils {

    public static io.reactivex.rxjava3.core.Scheduler callAndRequire(Callable<io.reactivex.rxjava3.core.Scheduler> callable) {
        // Every throwable from the call, including the NullPointerException from the null check,
        // is passed to ExceptionHelper.wrapOrThrow and the result thrown, so callers never have to
        // catch a checked exception.
        try {
            Object result = callable.call();
            java.util.Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (io.reactivex.rxjava3.core.Scheduler) result;
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /** Same as {@link #callAndRequire}, for the scheduler holders' untyped Callables. */
    @SuppressWarnings("unchecked")
    public static io.reactivex.rxjava3.core.Scheduler fromCallable(Callable callable) {
        return callAndRequire(callable);
    }

    public static void onError(Throwable error) {
        Throwable throwable = error;
        // A null argument becomes a NullPointerException. The listed RxJava and standard exception
        // types pass through unchanged, and anything else is wrapped in UndeliverableException
        // before being printed and handed on.
        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(throwable instanceof io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException || (throwable instanceof io.reactivex.rxjava3.exceptions.MissingBackpressureException || (throwable instanceof IllegalStateException ? true : throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException ? true : throwable instanceof io.reactivex.rxjava3.exceptions.CompositeException)))) {
            throwable = new io.reactivex.rxjava3.exceptions.UndeliverableException(throwable);
        }
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // The handler is invoked on the calling thread, with that thread as its argument.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }

    public static void checkRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
