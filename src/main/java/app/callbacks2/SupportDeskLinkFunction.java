/*
 * Kind 0 turns a URI into the support-desk help fragment built for the stored context. Any other
 * kind reads the language setting from the SharedPreferences it receives.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;

import app.functions.UnaryFunction;
import app.util2.LocaleHelper;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

import org.slf4j.Logger;

public final class SupportDeskLinkFunction implements UnaryFunction {
    public final Context context;
    public final int kind;

    public SupportDeskLinkFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object apply(Object param) {
        switch (kind) {
            case 0:
                URI uri = (URI) param;
                return SupportDeskActivity.createHelpFragment(context, uri);
            default: {
                SharedPreferences sharedPreferences = (SharedPreferences) param;
                Logger logger = LocaleHelper.LOG;
                // The key comes from the preference_key_language_settings string resource; when
                // nothing is stored there the result is "system".
                return sharedPreferences.getString(
                        context.getString(R.string.preference_key_language_settings),
                        "system"
                );
            }
        }
    }
}
