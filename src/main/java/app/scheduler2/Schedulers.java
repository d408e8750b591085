package app.scheduler2;

import app.scheduler.j_2;
import app.scheduler.k_2;

import java.util.Objects;

import ra.h_2;

public final class Schedulers {
    public static final h_2 scheduler;

    static {
        // Reading each holder forces its class to initialise here, in the order NewThread, Single,
        // Io, Computation. A null result or an initialisation error is rethrown through eb.c_2.a.
        try {
            Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw eb.c_2.a(ex);
        }
        try {
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw eb.c_2.a(ex);
        }
        bb.c_2 instance;
        try {
            instance = IoHolder.instance;
            Objects.requireNonNull(instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw eb.c_2.a(ex);
        }
        // Only the Io instance is kept in a field.
        scheduler = instance;
        int id = k_2.b;
        try {
            Objects.requireNonNull(ComputationHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw eb.c_2.a(ex);
        }
    }

    public static final class IoHolder {
        public static final bb.c_2 instance = new bb.c_2();
    }

    public static final class SingleHolder {
        public static final bb.b_2 instance = new bb.b_2();
    }

    public static final class ComputationHolder {
        public static final bb.d_2 instance = new bb.d_2();
    }

    public static final class NewThreadHolder {
        public static final j_2 instance = new j_2();
    }
}
