/*
 * Creates RxJava's four standard schedulers once, during static initialisation, and exposes only
 * the io one as scheduler. Each scheduler lives in its own holder class and is built when that
 * holder is first read. The static block reads each holder and checks its instance is not null, so
 * any failure shows up as an error while this class initialises.
 */
package app.scheduler2;

import app.scheduler.j_2;
import app.scheduler.k_2;

import java.util.Objects;


public final class Schedulers {
    public static final io.reactivex.rxjava3.core.Scheduler scheduler;

    static {
        // Reading each holder forces its class to initialise here, in the order NewThread, Single,
        // Io, Computation. A null result or an initialisation error is rethrown through io.reactivex.rxjava3.internal.util.ExceptionHelper.a.
        try {
            Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            // wrapOrThrow throws an Error as it is, returns a RuntimeException unchanged to be
            // thrown, and wraps any other checked exception in a new RuntimeException.
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        try {
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        io.reactivex.rxjava3.internal.schedulers.IoScheduler instance;
        try {
            instance = IoHolder.instance;
            Objects.requireNonNull(instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
        // The IoScheduler is the one meant for blocking work such as network or disk calls.
        scheduler = instance;
        int id = k_2.b;
        try {
            Objects.requireNonNull(ComputationHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw io.reactivex.rxjava3.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static final class IoHolder {
        /**
         * The holder pattern defers construction, so the IoScheduler is only built when IoHolder
         * is first read, which here is from the static block.
         */
        public static final io.reactivex.rxjava3.internal.schedulers.IoScheduler instance = new io.reactivex.rxjava3.internal.schedulers.IoScheduler();
    }

    public static final class SingleHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.SingleScheduler instance = new io.reactivex.rxjava3.internal.schedulers.SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.ComputationScheduler instance = new io.reactivex.rxjava3.internal.schedulers.ComputationScheduler();
    }

    public static final class NewThreadHolder {
        public static final j_2 instance = new j_2();
    }
}
