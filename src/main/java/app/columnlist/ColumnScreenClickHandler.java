package app.columnlist;

import app.column.ColumnClickHandler;
import viewmodel.BanzukeRecord;

/**
 * The column list's row click target: the rows' listeners reach the screen's context through it.
 */
public final class ColumnScreenClickHandler implements ColumnClickHandler {
    public final BanzukeRecord outer;

    public ColumnScreenClickHandler(BanzukeRecord outer) {
        this.outer = outer;
    }
}
