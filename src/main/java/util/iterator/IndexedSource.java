package util.iterator;

/**
 * Indexed element store whose counter changes when its contents change.
 */
public interface IndexedSource<E>
{
    /**
     * Removes the element at the given index.
     */
    void removeAt(int i);

    /**
     * Returns the modification counter used to detect concurrent changes.
     */
    int modCount();

    /**
     * Returns the element at the given index.
     */
    E get(int i);
}
