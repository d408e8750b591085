/*
 * Provides an init method with an empty body; ShortcutMapper calls it before building each
 * shortcut.
 */
package app.shortcut;

public final class ShortcutInit {
    public static void init() {
    }
}
