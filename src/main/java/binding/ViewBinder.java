package binding;

/**
 * Binds a value to a view (or any pair of target and value).
 */
public interface ViewBinder {
    void accept(Object first, Object second);
}
