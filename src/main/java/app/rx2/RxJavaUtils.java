package app.rx2;

import app.util.b_2;

import java.util.concurrent.Callable;

import na.c_2;

import t9.p_2;

import x9.e_2;

public final class RxJavaUtils {

    public static p_2 callAndRequire(Callable<p_2> callable) {
        try {
            Object result = callable.call();
            b_2.b(result, "Scheduler Callable result can't be null");
            return (p_2) result;
        } catch (Throwable ex) {
            throw c_2.a(ex);
        }
    }

    public static void onError(Throwable error) {
        Throwable throwable = error;
        // A null error is replaced by a NullPointerException, so the handler always receives a
        // non-null throwable.
        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(throwable instanceof x9.c_2 || (throwable instanceof x9.b_2 || (throwable instanceof IllegalStateException ? true : throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException ? true : throwable instanceof x9.a_2)))) {
            throwable = new e_2(throwable);
        }
        // The error is printed and then passed to the current thread's uncaught exception handler,
        // not rethrown.
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }

    public static void checkRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
