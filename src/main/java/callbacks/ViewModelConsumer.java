package callbacks;

import android.view.View;

import app.registration.MivibexViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs when a view model's request starts, picked by kind. Kind 9 shows the notification toggle's
 * progress while the update runs.
 */
public final class ViewModelConsumer implements Consumer<Object> {
    public final MivibexViewModel viewModel;
    public final int kind;

    public ViewModelConsumer(MivibexViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object subscription) {
        viewModel.notificationProgressVisibility.set(View.VISIBLE);
    }
}
