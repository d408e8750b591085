/*
 * Exposes one process-wide ConcurrentHashMap as static storage, with untyped keys and values.
 */
package app.registry;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedRegistry {
    public static final ConcurrentHashMap storage = new ConcurrentHashMap<>();
}
