package actions;

/**
 * A deferred step run once, such as showing loaded data or loading it.
 */
public interface ThrowingAction {
    void run();
}
