package app.column;

/**
 * What a column-list row hands its clicks to; the row listeners cast it to the list's handler.
 */
public interface ColumnClickHandler {
}
