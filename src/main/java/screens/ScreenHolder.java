package screens;

/**
 * The screen tracking state shared by the app; one instance.
 */
public final class ScreenHolder {
    public static final ScreenHolder screen = new ScreenHolder();

    private ScreenHolder() {
    }
}
