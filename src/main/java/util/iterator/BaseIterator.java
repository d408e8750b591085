/*
 * Marker extension of Iterator with no members of its own.
 */
package util.iterator;

import java.util.Iterator;

public interface BaseIterator<E> extends Iterator<E>
{

}
