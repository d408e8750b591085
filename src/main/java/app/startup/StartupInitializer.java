/*
 * Keeps a lazily created, process-wide registry that discovers Initializer classes listed in a
 * metadata Bundle and builds them in dependency order. discoverAndInitialize records matching
 * classes, then doInitialize builds each one after its dependencies, caching every result by
 * class. A set of classes under construction is shared through the recursion to detect dependency
 * cycles. The caches are plain collections, so only creation of the singleton is synchronized.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.lanvavex.sumo.R;

import tracing.TraceSupport;

public final class StartupInitializer {
    /**
     * Guards singleton creation only.
     */
    public static final Object lock = new Object();
    public final Context context;
    /**
     * Grows across calls, so classes found earlier are visited again on later calls, where the
     * cache returns them.
     */
    public final HashSet<Class<?>> discovered;

    public static volatile StartupInitializer instance = null;
    /**
     * Maps each initializer class to what its create returned; a class present here is never built
     * twice.
     */
    public final HashMap<Class<?>, Object> instances;

    public StartupInitializer(Context context) {
        // Stores the application context so the singleton does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.instances = new HashMap<>();
    }

    public static StartupInitializer getInstance(Context context) {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the initializer classes registered in the metadata bundle and initializes each of them.
    public final void discoverAndInitialize(Bundle bundle) {
        String string = this.context.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // Initialization starts only after every key is scanned, and all of it
                        // shares one in-progress set.
                        Iterator<Class<?>> it2 = this.discovered.iterator();
                        while (it2.hasNext()) {
                            doInitialize(it2.next(), hashSet);
                        }
                        return;
                    }
                    String next = it.next();
                    // A key counts only when its string value equals the startup marker resource;
                    // classes that are not Initializers are skipped.
                    if (string.equals(bundle.getString(next, null))) {
                        Class<?> cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object doInitialize(Class<?> cls, HashSet<Class<?>> set) {
        boolean tracing = TraceSupport.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Example: A depends on B and B on A, so A enters the set, then B, then B's dependency
            // A is found here; the exception is wrapped in a StartupException by B's catch.
            if (set.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (!this.instances.containsKey(cls)) {
                set.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List<Class<?>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> cls2 : dependencies) {
                            if (!this.instances.containsKey(cls2)) {
                                doInitialize(cls2, set);
                            }
                        }
                    }
                    Object create = initializer.create(this.context);
                    // Removed before caching so that later, unrelated paths can depend on the
                    // class without a false cycle.
                    set.remove(cls);
                    this.instances.put(cls, create);
                    return create;
                } catch (Throwable th) {
                    // Any failure, including a nested StartupException, is wrapped once more per
                    // level.
                    throw new StartupException(th);
                }
            }
            return this.instances.get(cls);
        } finally {
            // The section is ended whether or not tracing was enabled.
            Trace.endSection();
        }
    }
}
