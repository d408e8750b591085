package callbacks;

import android.view.View;

import app.mivibex.MivibexViewModel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs when a view model's data has loaded, picked by kind; kind 15 hides the progress and the
 * error view and shows the content and the follow button.
 */
public final class ResultMapper implements Consumer<Object> {
    public final MivibexViewModel viewModel;
    public final int kind;

    public ResultMapper(MivibexViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        viewModel.progressVisibility.set(View.GONE);
        viewModel.errorVisibility.set(View.GONE);
        viewModel.contentVisibility.set(View.VISIBLE);
        viewModel.buttonVisibility.set(View.VISIBLE);
    }
}
