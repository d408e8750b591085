/*
 * Tracks a single cursor into the list, using -1 to mean exhausted; hasNext only checks for it.
 */
package util.iterator;

import java.util.List;

/**
 * Iterates a list forwards or, when reversed, backwards; {@link #remove()} does nothing.
 */
public final class ListElementIterator<T> implements BaseIterator<T>
{

    public final List<T>  list;
    public final boolean  reverse;

    public       int      index;



    public ListElementIterator(final List<T> list, final boolean reverse)
    {
        this.list = list;
        this.reverse = reverse;
        if (this.reverse)
        {
            // An empty list starts exhausted. A list of size 3 starts at 2 in reverse and at 0
            // forward.
            this.index = list.size() == 0 ? -1 : list.size() - 1;
        }
        else
        {
            this.index = list.size() == 0 ? -1 : 0;
        }
    }


    @Override
    public final boolean
    hasNext()
    {
        return index != -1;
    }


    @Override
    public final T
    next()
    {
        T t = list.get(index);
        if (index != -1)
        {
            if (reverse)
            {
                // Decrementing from 0 yields -1, which ends the reverse walk.
                index--;
            }
            else
            {
                // The size is read again on each call, so forward iteration stops one step after
                // the list's current last element.
                if (index == list.size() - 1)
                {
                    index = -1;
                }
                else
                {
                    index++;
                }
            }
        }
        return t;
    }


    /**
     * No-op.
     */
    @Override
    public final void
    remove()
    {
    }
}
