package registration;

import io.reactivex.rxjava3.functions.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs once the server has stored a wrestler's new notification setting: it records the change.
 */
public final class NotificationSettingsUpdate implements Action {
    public static final Logger LOG = LoggerFactory.getLogger(NotificationSettingsUpdate.class);

    public final boolean enabled;
    public final int mivibexId;

    public NotificationSettingsUpdate(boolean enabled, int mivibexId) {
        this.enabled = enabled;
        this.mivibexId = mivibexId;
    }

    @Override
    public final void run() {
        LOG.debug("notification of mivibex {} set to {}", mivibexId, enabled);
    }
}
