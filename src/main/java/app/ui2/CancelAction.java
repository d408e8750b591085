package app.ui2;

/**
 * A user action that cancels what is shown (such as scrolling away from the video controls);
 * kind names it.
 */
public final class CancelAction {
    public final int kind;

    public CancelAction(int kind) {
        this.kind = kind;
    }
}
