/*
 * Iterable whose iterator() is narrowed to return an IndexIterator.
 */
package util.iterator;

public interface SeekableIterable<E> extends Iterable
{

    IndexIterator<E> iterator();
}
