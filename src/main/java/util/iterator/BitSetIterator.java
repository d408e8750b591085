/*
 * Walks set bit indexes in either direction, keeping the next index precomputed so hasNext is a
 * plain comparison with -1.
 */
package util.iterator;

import java.util.BitSet;
import java.util.NoSuchElementException;

/**
 * Iterates over the set bits of a {@link BitSet}, from lowest to highest or, when reversed, from highest to lowest.
 */
public final class BitSetIterator implements BaseIterator<Integer>
{
    public final BitSet   bits;

    public final boolean  reverse;

    public       int  nextIndex;

    public       int  lastReturned;


    public
    BitSetIterator(final BitSet bits, final boolean reverse)
    {
        this.bits         = bits;
        this.reverse      = reverse;
        // In reverse it starts at the highest set bit, because length() is one past it. An empty
        // BitSet gives -1 either way.
        this.nextIndex    = reverse? bits.previousSetBit(bits.length()) : bits.nextSetBit(0);
        this.lastReturned = -1;
    }


    @Override
    public final boolean
    hasNext()
    {
        return nextIndex != -1;
    }


    @Override
    public final Integer
    next()
    {
        if (nextIndex == -1) throw new NoSuchElementException();
        this.lastReturned = nextIndex;
        if (reverse)
        {
            // For bits {1,4,6} in reverse, the sequence is 6, 4, 1, then -1.
            this.nextIndex    = nextIndex == 0? -1 : bits.previousSetBit(nextIndex-1);
        }
        else
        {
            this.nextIndex   = bits.nextSetBit(nextIndex+1);
        }
        return this.lastReturned;
    }


    @Override
    public final void
    remove()
    {
        if (lastReturned == -1) throw new NoSuchElementException();
        // Removal does not disturb the traversal, because nextIndex was already computed in
        // next(). It throws if next() has never been called.
        bits.clear(lastReturned);
    }
}
