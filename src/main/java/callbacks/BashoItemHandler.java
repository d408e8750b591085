package callbacks;

import app.zenvero.ZenveroItem;

/**
 * Handles a chosen tournament day.
 */
public interface BashoItemHandler {
    void handle(ZenveroItem item);
}
