package app.screens;

/**
 * Marks a fragment that is a whole screen of its own.
 */
public interface ScreenFragment {
}
