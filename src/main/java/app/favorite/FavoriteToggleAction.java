package app.favorite;

import io.reactivex.rxjava3.functions.Action;


/**
 * Callback used when the follow/unfollow request completes.
 */
public final class FavoriteToggleAction implements Action {
    public final FavoriteItem favorite;
    public final boolean follow;

    /**
     * Constructor.
     *
     * @param favorite target {@link FavoriteItem} instance.
     * @param follow   new follow state.
     */
    public FavoriteToggleAction(final FavoriteItem favorite, final boolean follow) {
        this.favorite = favorite;
        this.follow = follow;
    }

    @Override
    public final void run() {
        // The local state is written before the callback, so the callback sees the new value.
        if (follow != favorite.following.get()) favorite.following.set(follow);
        // Called on every success, even when the state already matched.
        favorite.toggleSubject.accept(follow);
    }
}
