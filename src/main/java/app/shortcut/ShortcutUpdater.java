/*
 * Registers every ShortcutType as a dynamic launcher shortcut, unless the launcher already holds
 * as many dynamic shortcuts as there are types.
 */
package app.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutManager;

import app.dispatch.Observable;

public final class ShortcutUpdater {
    @TargetApi(25)
    public static void updateDynamicShortcuts(Context context) {
        boolean z;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // Nothing to do when every shortcut type is already registered.
        if (shortcutManager.getDynamicShortcuts().size() == ShortcutType.values().length) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            // setDynamicShortcuts replaces the whole dynamic set, so the list is rebuilt in enum
            // order with one entry per type.
            shortcutManager.setDynamicShortcuts(Observable.of(ShortcutType.values()).map(new ShortcutMapper(context, 0)).toList());
        }
    }
}
