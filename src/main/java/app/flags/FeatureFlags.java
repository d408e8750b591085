package app.flags;

/**
 * Switches of optional behaviour.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * One switch: whether its behaviour is on.
     */
    public interface Flag {
        boolean isEnabled();
    }
}
