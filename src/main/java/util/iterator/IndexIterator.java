/*
 * Marker extension of BaseIterator with no members of its own.
 */
package util.iterator;

public interface IndexIterator<E> extends BaseIterator<E>
{

}
