package util.iterator;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Iterator which allows operations on elements using extra layer of indexing through the given data structure
 * which provides access to actual elements by translating its own elements that serve as keys.
 */
public final class IndexMappingIterator<R,S,I extends BaseIterator<Integer>> implements BaseIterator<R>
{
    public final IndexedSource<S>  source;
    public final I                 indices;

    public       int               currentIndex;
    public       int               expectedModCount;


    public IndexMappingIterator(final IndexedSource<S> source, final I iter)
    {
        this.source           = source;
        this.indices          = iter;
        this.currentIndex     = -1;
        // Counter snapshot taken here; next and remove compare against it to spot changes made
        // outside this iterator.
        this.expectedModCount = source.modCount();
    }


    @Override
    public final boolean
    hasNext()
    {
        return indices.hasNext();
    }


    @Override
    public final R
    next()
    {
        if (expectedModCount != source.modCount())
        {
            throw new ConcurrentModificationException();
        }
        currentIndex = indices.next();
        return (R) source.get(currentIndex);
    }


    @Override
    public final void
    remove()
    {
        // remove needs a preceding next, and resetting to -1 below allows only one removal per
        // next.
        if (currentIndex == -1) throw new NoSuchElementException();
        if (expectedModCount != source.modCount())
        {
            throw new ConcurrentModificationException();
        }

        source.removeAt(currentIndex);
        currentIndex     = -1;
        // Resync after our own removal so it is not later reported as a concurrent change.
        expectedModCount = source.modCount();
    }
}
