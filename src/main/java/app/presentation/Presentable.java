package app.presentation;

/**
 * The screen that owns list rows (such as the favourites rows), as their rows refer to it.
 */
public interface Presentable {
}
