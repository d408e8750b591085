/*
 * A function object for Observable.map whose behavior depends on mode. Mode 0 turns a ShortcutType
 * into a ShortcutInfo carrying its id, launch intent, short label and icon, which is how
 * ShortcutUpdater uses it. Any other mode reads the system language setting from the given
 * SharedPreferences, keyed by a string resource, and returns an empty string when nothing is
 * stored.
 */
package app.shortcut;

import android.content.Context;
import android.content.SharedPreferences;

import jp.lanvavex.sumo.R;

import app.functions.UnaryFunction;

import app.util2.LocaleHelper;

import org.slf4j.Logger;

public final class ShortcutMapper implements UnaryFunction {
    public final Context context;
    public final int mode;

    public ShortcutMapper(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                ShortcutType shortcutType = (ShortcutType) obj;
                ShortcutInit.init();
                return ShortcutCompat.createBuilder(context, shortcutType.getId()).setIntent(shortcutType.getIntent(context)).setShortLabel(shortcutType.getLabel(context)).setIcon(shortcutType.getIcon(context)).build();
            default:
                SharedPreferences sp = (SharedPreferences) obj;
                Logger logger = LocaleHelper.LOG;
                return sp.getString(context.getString(R.string.preference_key_system_language_settings), "");
        }
    }
}
