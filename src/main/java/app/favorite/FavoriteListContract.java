package app.favorite;

/**
 * The view model that a follow list's layout binds: FavoriteList (its visibilities and the retry
 * callback of its error layout).
 */
public interface FavoriteListContract {
}
