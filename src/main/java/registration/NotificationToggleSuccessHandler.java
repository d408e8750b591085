package registration;

import app.registration.MivibexViewModel;

import io.reactivex.rxjava3.functions.Action;

/**
 * The server took the toggle: the row's switch shows the new setting.
 */
public final class NotificationToggleSuccessHandler implements Action {
    public final MivibexViewModel viewModel;
    public final boolean enabled;

    public NotificationToggleSuccessHandler(MivibexViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        viewModel.notificationEnabled.set(enabled);
    }
}
