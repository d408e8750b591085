/*
 * Input filter that accepts an edit only when the whole inserted text is ASCII letters, digits or
 * @ + . _ % -.
 */
package jp.lanvavex.sumo.app.contents.support;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmailInputFilter implements InputFilter {

    /**
     * 半角英数字と一部の記号のみ許可したい
     */
    public final Pattern pattern = Pattern.compile("[a-zA-Z0-9@\\+\\._%\\-\\+]+");

    @Override
    public final CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        final Matcher m = pattern.matcher(source);
        if (m.matches()) {
            return source;
        }

        // Any other character rejects the entire insertion, so pasting "a b" adds nothing.
        return "";
    }
}
