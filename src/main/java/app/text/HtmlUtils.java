package app.text;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML text, such as a string resource with markup, into styled text.
 */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
