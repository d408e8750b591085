/*
 * Serves as an RxJava callback in one of two roles, chosen by how it is used. As a Consumer it
 * reacts to an error by handing the fragment and its view to an ErrorViewCallback, and as an
 * Action it logs a follow or unfollow tracking event.
 */
package app.registration;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;


import app.callbacks.ErrorViewCallback;
import app.dispatch.Maybe;
import app.favorite.FavoriteItem;
import app.bravera.EllaroBaseFragment;
import app.tracking.EventTracker;


/**
 * The meaning of payload depends on the entry point. accept needs a MivibexViewModel and run needs
 * a FavoriteItem; any other type throws ClassCastException.
 */
public final class EllaroEventHandler implements Consumer, Action {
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

        // The view model's repository must be an EllaroBaseFragment for this cast to succeed.
        final androidx.fragment.app.Fragment ellaro = (EllaroBaseFragment) viewModel.repository;

        // ErrorViewCallback is built with the fragment and runs only if the Maybe holds a view.
        Maybe.of(ellaro.getView()).ifPresent(new ErrorViewCallback(ellaro, 5));
    }


    @Override
    public final void run() {
        FavoriteItem item = (FavoriteItem) payload;

        app.tracking.TrackingItem followSource;
        // When success is true the follow source is logged, otherwise the unfollow source; both
        // use the same event name.
        if (success) {
            followSource = item.getFollowSource();
        }
        else {
            followSource = item.getUnfollowSource();
        }

        EventTracker.logEvent("ellaro_event", followSource);
    }
}
