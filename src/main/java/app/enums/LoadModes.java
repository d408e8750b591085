package app.enums;

/**
 * When a web page sends its page view: 1 after every load, 2 after the first load only, 3 never
 * by itself (the screen sends it). A mode is stored in the fragment's arguments as its index
 * (toValue), so a missing value means mode 1.
 */
public final class LoadModes {
    public static final int EVERY_LOAD = 1;
    public static final int FIRST_LOAD = 2;
    public static final int MANUAL = 3;

    private LoadModes() {
    }

    /**
     * The first count modes, in order.
     */
    public static int[] values(int count) {
        final int[] modes = new int[count];
        for (int i = 0; i < count; i++) {
            modes[i] = i + 1;
        }
        return modes;
    }

    public static int toValue(int mode) {
        return mode - 1;
    }
}
