package app.registration;

import androidx.fragment.app.n_2;

import app.callbacks.ErrorViewCallback;
import app.dispatch.Maybe;
import app.favorite.FavoriteItem;
import app.bravera.EllaroBaseFragment;
import app.tracking.EventTracker;

import util.function.ThrowingConsumer;
import util.function.ThrowingRunnable;

/**
 * The meaning of payload depends on the entry point. accept needs a MivibexViewModel and run needs
 * a FavoriteItem; any other type throws ClassCastException.
 */
public final class EllaroEventHandler implements ThrowingConsumer, ThrowingRunnable {
    public final Object payload;
    public final boolean success;


    public EllaroEventHandler(Object obj, boolean b) {
        this.payload = obj;
        this.success = b;
    }


    @Override
    public final void accept(Object obj) {
        ListViewModel viewModel = (MivibexViewModel) payload;
        Throwable error = (Throwable) obj;

        final n_2 ellaro = (EllaroBaseFragment) viewModel.repository;

        // The error view is attached only when P is present.
        Maybe.of(ellaro.P).subscribe(new ErrorViewCallback(ellaro, 5));
    }


    @Override
    public final void run() {
        FavoriteItem item = (FavoriteItem) payload;

        String followSource;
        // success selects the follow source; otherwise the unfollow source is logged.
        if (success) {
            followSource = item.getFollowSource();
        }
        else {
            followSource = item.getUnfollowSource();
        }

        EventTracker.logEvent("ellaro_event", followSource);
    }
}
