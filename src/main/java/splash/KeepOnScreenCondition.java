package splash;

/**
 * Asked before each frame while the splash is shown: true keeps the splash on screen.
 */
public interface KeepOnScreenCondition {
    boolean shouldKeepOnScreen();
}
