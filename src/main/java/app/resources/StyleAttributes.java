/*
 * Holds one fixed array of twelve attribute ids, read by position.
 */
package app.resources;

public final class StyleAttributes {
    // Styleable attribute ids.
    public static final int[] ATTRIBUTES = new int[]{16842948, 16842987, 16842993, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969237, 2130969574, 2130969641, 2130969657};
}
