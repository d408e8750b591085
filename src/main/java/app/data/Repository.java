package app.data;

/**
 * The favourites screen that a list presenter and its view models work for (EllaroBaseFragment):
 * they hand their results back to it.
 */
public interface Repository {
}
