package androidx.emoji2.text;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's outlined call that the minifier placed in this package (API 24 and later).
 */
public final class r_2 {
    private r_2() {
    }

    /** The first, preferred locale of the list. */
    public static Locale h(LocaleList locales) {
        return locales.get(0);
    }
}
