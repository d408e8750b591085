package app.reload;

/**
 * A screen part whose content can be fetched again (the toolbar's reload action, a retry).
 */
public interface Reloadable {
    void reload();
}
