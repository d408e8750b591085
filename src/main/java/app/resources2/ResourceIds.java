/*
 * Exposes the SumoFontTextView styleable array as a constant for reading custom attributes.
 */
package app.resources2;

public final class ResourceIds {
    public static final int[] SUMO_FONT_TEXT_VIEW = jp.lanvavex.sumo.R.styleable.SumoFontTextView;
}
