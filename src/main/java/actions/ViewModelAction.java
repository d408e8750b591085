package actions;

import android.view.View;

import app.registration.MivibexViewModel;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when a view model's request ends, picked by kind. Kind 9 hides the notification toggle's
 * progress once the update has finished either way.
 */
public final class ViewModelAction implements Action {
    public final MivibexViewModel viewModel;
    public final int kind;

    public ViewModelAction(MivibexViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        viewModel.notificationProgressVisibility.set(View.GONE);
    }
}
