package app.binding;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Binding setters the generated binding classes call.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Sets the text only when it differs from the shown one, so the cursor and any spans survive a
     * rebind with the same value. Null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && old != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
