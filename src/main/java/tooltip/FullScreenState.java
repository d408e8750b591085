package tooltip;

/**
 * The full-screen state the media controller refreshes from: it acts only while the state is
 * active.
 */
public interface FullScreenState {
    boolean isActive();
}
