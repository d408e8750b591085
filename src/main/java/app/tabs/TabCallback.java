package app.tabs;

/**
 * What a TabScrollListener runs on the tab layout's first layout pass.
 */
public interface TabCallback {
}
