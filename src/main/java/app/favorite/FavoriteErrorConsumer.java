/*
 * Reports a failed follow or unfollow request as a snackbar on the owning screen. The message is
 * picked by the requested state and filled in with the screen's category name. When the fragment
 * has no view, nothing is shown.
 */
package app.favorite;

import io.reactivex.rxjava3.functions.Consumer;

import android.view.View;

import jp.lanvavex.sumo.R;

import app.dispatch.Maybe;
import app.register2.RegisterFragment;
import app.ui3.SnackbarHelper;

/**
 * Error handler for the follow/unfollow request.
 */
public final class FavoriteErrorConsumer implements Consumer {
    public final FavoriteItem favorite;
    public final boolean register;

    /**
     * Constructor.
     *
     * @param favorite target {@link FavoriteItem} instance.
     * @param register new follow state.
     */
    public FavoriteErrorConsumer(final FavoriteItem favorite, final boolean register) {
        this.favorite = favorite;
        this.register = register;
    }

    @Override
    public final void accept(Object error) {
        // The owner must be a RegisterFragment, or this cast throws ClassCastException.
        RegisterFragment fragment = (RegisterFragment) favorite.owner;
        final int format = register ? R.string.android_failed_to_register : R.string.android_failed_to_unregister;
        final String category = fragment.getString(fragment.getCategory().stringRes);
        String text = fragment.getString(format, category);
        // getView() returns null before the fragment's view is created and after it is destroyed,
        // so the snackbar is skipped in those cases.
        Maybe root = Maybe.ofNullable(fragment.getView());
        if (root instanceof Maybe.Some) {
            View view = (View) root.get();
            SnackbarHelper.showSnackbar(view, text);
        }
    }
}
