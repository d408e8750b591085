package app.dispatch;

/**
 * Constants read by the lambda groups. COUNT is read by PredicateSwitch kind 2 (a one-character
 * parser step) and not otherwise used; its value is unknown and plain.
 */
public final class DispatchConstants {
    private DispatchConstants() {
    }

    public static final int COUNT = 0;
}
