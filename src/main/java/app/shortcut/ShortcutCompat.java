/*
 * Static helpers that wrap platform calls: createBuilder starts a ShortcutInfo.Builder for an id,
 * and setContentMimeTypes sets the MIME types an EditorInfo accepts.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.view.inputmethod.EditorInfo;

public final class ShortcutCompat {
    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    public static void prepare() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
