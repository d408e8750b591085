package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component initialized once at process start by {@link StartupInitializer}: its dependencies
 * are created first, then create runs with the application context.
 */
public interface Initializer<T> {
    T create(Context context);

    List<Class<?>> dependencies();
}
