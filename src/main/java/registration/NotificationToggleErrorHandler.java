package registration;

import app.registration.MivibexViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The toggle failed: the row's switch keeps the setting it had (the opposite of the one asked for).
 */
public final class NotificationToggleErrorHandler implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(NotificationToggleErrorHandler.class);

    public final MivibexViewModel viewModel;
    public final boolean enabled;

    public NotificationToggleErrorHandler(MivibexViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("notification toggle failed", error);
        viewModel.notificationEnabled.set(!enabled);
    }
}
