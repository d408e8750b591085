package app.pages;

import app.reload.Reloadable;

/**
 * A screen part that shows a server page and can load it again (the toolbar's reload, a retry).
 */
public interface PageNavigation extends Reloadable {
}
