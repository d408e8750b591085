package app.tooltip;

/**
 * A tooltip on screen, as the callers see it: it can be taken off the screen.
 */
public interface Tooltip {
    void remove();
}
