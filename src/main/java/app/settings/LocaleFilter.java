package app.settings;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.functions.UnaryFunction;

/**
 * Kind 5: the app's default preferences, where the language setting is kept.
 */
public final class LocaleFilter implements UnaryFunction<Object, Object> {
    public final int kind;

    public LocaleFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object context) {
        return PreferenceManager.getDefaultSharedPreferences((Context) context);
    }
}
