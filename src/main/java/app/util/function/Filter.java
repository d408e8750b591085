package app.util.function;

/**
 * A row's action hook in the favourites edit list: submit() on a touch of the row's handle,
 * refresh() once the row's own request has finished.
 */
public interface Filter {
    void submit();

    void refresh();
}
