/*
 * Single shared instance exposing a raw, mutable HashMap that callers use directly.
 */
package app.util2;

import java.util.HashMap;

public final class Registry {
    public static final Registry INSTANCE = new Registry();
    public final HashMap entries = new HashMap<>();
}
