// Stand-in for Firebase's executor registrar (com.google.firebase:firebase-common), which is not
// served here: only the shared scheduled executor that the app's code reads from it.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

/** Holds the process's shared scheduled executor, made on first use. */
public class ExecutorsRegistrar {

    /** The shared scheduled executor (named as the app's code names it). */
    public static final Supplier<ScheduledExecutorService> a = new Supplier<ScheduledExecutorService>() {
        private ScheduledExecutorService executor;

        @Override
        public synchronized ScheduledExecutorService get() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    };

    private ExecutorsRegistrar() {
    }
}
