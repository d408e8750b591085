/*
 * Writes one boolean into the same private preferences file that PreferenceStore uses and returns
 * commit's success flag. The key is the string that context.getString resolves from p_2.c(keyRes).
 * A null value fails on unboxing.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.p_2;

public final class PreferenceWriter {

    public static boolean putBooleanPreference(Context context, int keyRes, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("53ac201b45a57b59a12d0ce69aca6db7c06024456220342eaa983969ae0097ac", Context.MODE_PRIVATE);
        String preferenceKey = context.getString(p_2.c(keyRes));
        return preferences.edit().putBoolean(preferenceKey, value).commit();
    }
}
