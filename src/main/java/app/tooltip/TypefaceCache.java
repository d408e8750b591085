/*
 * A shared static map from string keys to Typeface objects; Hashtable synchronizes each access.
 */
package app.tooltip;

import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
    public static final Hashtable<String, Typeface> typefaces = new Hashtable<>();
}
