package app.errors;

import app.registration.ListPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles a failed request of a list, picked by kind. Kind 8 (a failed favourites order save)
 * reloads the list, so it shows the order the server kept, and tells that the order could not be changed.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final Logger LOG = LoggerFactory.getLogger(ErrorConsumer.class);
    public final ListPresenter presenter;
    public final int kind;

    public ErrorConsumer(ListPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        LOG.warn("saving the order failed", error);
        new app.dispatch2.DispatchAdapter(presenter, 10).accept(error);
    }
}
