package app.push;

import android.view.View;

import app.registration.ListViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Error steps bound to a view model, by kind. Kind 9: a row's request failed; the row leaves its
 * progress state and keeps its content.
 */
public final class ErrorBinder implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorBinder.class);

    public final Object target;
    public final int kind;

    public ErrorBinder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("request of a follow row failed", error);
        final ListViewModel viewModel = (ListViewModel) target;
        viewModel.buttonVisibility.set(View.VISIBLE);
        viewModel.spinnerVisibility.set(View.GONE);
    }
}
