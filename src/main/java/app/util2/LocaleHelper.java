/*
 * Resolves the app's locale from the user's setting, falling back to the system locale, and maps
 * any locale onto Japanese or English.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.emoji2.text.r_2;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dispatch.Maybe;

import app.callbacks2.SupportDeskLinkFunction;

import app.settings.LocaleFilter;

import app.tracking.TrackingMapper;

public final class LocaleHelper {
    public static final Logger LOG = LoggerFactory.getLogger(LocaleHelper.class);

    public static Locale currentLocale(Context context) {
        Locale locale;
        Maybe<Locale> fromContext = localeObservable(context);
        // The system fallback is computed even when a setting exists. Below Android N it is the
        // JVM default; from N on it comes from the system configuration's locale list via r_2.h.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = Locale.getDefault();
        } else {
            locale = r_2.h(Resources.getSystem().getConfiguration().getLocales());
        }
        return fromContext.orElse(locale);
    }

    /** Same as {@link #localeObservable}: the locale chosen in the settings, none for "system". */
    public static Maybe<Locale> getLocale(Context context) {
        return localeObservable(context);
    }

    public static Maybe<Locale> localeObservable(Context context) {
        // A null context gives empty. The value reaching SettingFilter must be a String and is
        // dropped when it equals "system"; any other value becomes a Locale through
        // TrackingMapper.
        return Maybe.ofNullable(context).map(new LocaleFilter(5)).map(new SupportDeskLinkFunction(context, 1)).filter(new SettingFilter(0)).map(new TrackingMapper(1));
    }

    /** The app's locale for a given one: Japanese for any Japanese locale, English otherwise. */
    public static Locale supportedLocale(Locale locale) {
        return isJapanese(locale) ? Locale.JAPANESE : Locale.ENGLISH;
    }

    public static Boolean isJapanese(Locale locale) {
        // Compares only language codes, so ja_JP and plain ja both count, while en_JP does not.
        return locale.getLanguage().equals(Locale.JAPANESE.getLanguage());
    }
}
