/*
 * Parses an HTML string into styled text, using HtmlCompatApi on Android N (API 24) and newer, and
 * the deprecated one-argument Html.fromHtml below that.
 */
package app.util2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import app.compat.HtmlCompatApi;

public final class HtmlCompat {

    public static Spanned fromHtml(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompatApi.fromHtml(text);
        } else {
            //noinspection deprecation
            return Html.fromHtml(text);
        }
    }
}
