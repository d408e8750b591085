package app.resources2;

public final class ResourceIds {
    /**
     * Holds one attribute resource id, kept as a single-element int array.
     */
    public static final int[] ATTRIBUTES = { 2130968649 };
}
