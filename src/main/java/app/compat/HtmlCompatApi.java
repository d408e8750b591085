/*
 * Parses HTML text into a Spanned with the API 24 flags form of Html.fromHtml; legacy mode gives
 * the pre-N parsing behaviour.
 */
package app.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Html parsing with the API 24 flags form.
 */
@TargetApi(Build.VERSION_CODES.N)
public final class HtmlCompatApi {
    private HtmlCompatApi() {
    }

    public static Spanned fromHtml(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
