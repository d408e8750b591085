/*
 * Writes the text before the cursor and a selection range into an EditorInfo's extras under the
 * androidx EditorInfoCompat keys, creating the Bundle when absent. Null text stores a null value
 * under the text key; non-null text is copied, so later edits to the caller's text are not seen.
 */
package app.inputcontent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoHelper {
    public static final String[] EMPTY_ARRAY = new String[0];

    public static void setSurroundingText(EditorInfo info, CharSequence textBeforeCursor, int selectionStart, int selectionEnd){
        if(info.extras==null){
            info.extras=new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder=textBeforeCursor!=null?new SpannableStringBuilder(textBeforeCursor):null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",spannableStringBuilder);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",selectionStart);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",selectionEnd);
    }
}
