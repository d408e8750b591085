/*
 * Only offer touches the producer fields and only poll touches the consumer fields; isEmpty reads
 * both indexes. Each buffer holds a power-of-two number of data slots plus one extra slot that can
 * link to the next buffer. Both masks therefore stay valid after every switch. Element values are
 * published with lazySet before the index that covers them advances.
 */
package util.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Single-producer single-consumer queue; when the buffer is full the producer links in a new buffer
 * of the same size through the last slot and leaves a marker for the consumer to follow.
 */
public final class GrowableSpscQueue<T> implements BasicQueue<T>
{

    /**
     * Reads the lookahead cap from the named system property, defaulting to 4096.
     */
    public final static int                   MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * Placed in a data slot to tell poll that this offset continues in the buffer linked from the
     * extra slot.
     */
    public final static Object                JUMP_MARKER        = new Object();

    public final AtomicLong                   consumerIndex;
    public       AtomicReferenceArray<Object> consumerBuffer;
    public final int                          consumerMask;
    public final AtomicLong                   producerIndex;
    public       AtomicReferenceArray<Object> producerBuffer;
    public final int                          producerMask;
    public       long                         producerLookAhead;
    public       int                          lookAheadStep;


    public GrowableSpscQueue(final int bufferSize)
    {
        consumerIndex = new AtomicLong();
        producerIndex = new AtomicLong();

        // Rounds up to a power of two, at least 8. For bufferSize 10: 10-1=9, which has 28 leading
        // zeros, so the size is 1<<4 = 16. Any bufferSize up to 8 gives 8.
        final int actualBufferSize = 1 << 32 - Integer.numberOfLeadingZeros(Math.max(0x8, bufferSize) - 1);
        // The array has one slot beyond the data slots: 17 for a size of 16. That last slot is
        // reserved for the link to the next buffer.
        final AtomicReferenceArray<Object> b = new AtomicReferenceArray<Object>(actualBufferSize + 1);

        consumerBuffer = b;
        consumerMask = actualBufferSize - 1;

        producerBuffer = b;
        producerMask = actualBufferSize - 1;

        lookAheadStep = Math.min(actualBufferSize / 4, MAX_LOOKAHEAD_STEP);
        // For a size of 16, lookAheadStep is 4 and the first limit is 14, so indexes 0 to 13 take
        // the fast path without reading any slot.
        producerLookAhead = producerMask - 1;

        producerIndex.lazySet(0L);
    }


    @Override
    public final boolean
    offer(T e)
    {
        if (e == null)
        {
            throw new NullPointerException("Null is not a valid element");
        }

        final AtomicReferenceArray<Object> producerBuffer = this.producerBuffer;
        final AtomicLong pIndex  = this.producerIndex;
        long             index   = pIndex.get();
        int              m_mask  = producerMask;
        long             m_limit = producerLookAhead;
        int              offset  = (int) index & m_mask;

        if (index < m_limit)
        { // we have room within the existing buffer
            producerBuffer.lazySet(offset, e);
            pIndex.lazySet(index + 1);
            return true;
        }

        // Slots are filled and cleared in index order, so an empty slot lookAheadStep ahead means
        // every slot before it is free. The limit can then move to just before that slot.
        long lookAheadIndex = index + lookAheadStep;
        if (producerBuffer.get((int) lookAheadIndex & m_mask) == null)
        {
            producerLookAhead = lookAheadIndex - 1L;
            producerBuffer.lazySet(offset, e);
            pIndex.lazySet(index + 1);
            return true;
        }

        // Without room further ahead, the write is still allowed if the very next slot is free.
        long nextIndex = index + 1L;
        if (producerBuffer.get((int) nextIndex & m_mask) == null)
        {
            producerBuffer.lazySet(offset, e);
            pIndex.lazySet(nextIndex);
            return true;
        }

        // The next slot is occupied, so writing here would leave no free slot. A fresh buffer of
        // the same length takes over instead.
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(producerBuffer.length());
        // The local producerBuffer still refers to the old buffer, which the next lines update.
        this.producerBuffer = newBuffer;
        this.producerLookAhead = index + m_mask - 1L;
        // JUMP TO THE NEW BUFFER
        newBuffer.lazySet(offset, e);
        // The element and the link are stored before the marker. A consumer that sees JUMP_MARKER
        // can then always follow the link and find the element at the same offset.
        producerBuffer.lazySet(producerBuffer.length() - 1, newBuffer);
        producerBuffer.lazySet(offset, JUMP_MARKER);
        pIndex.lazySet(nextIndex);
        return true;
    }


    @Override
    public final void
    clear()
    {
        // Polls until an attempt returns null and both indexes are equal.
        while (poll() != null || !isEmpty())
        {
            ;
        }
    }


    @Override
    public final boolean
    isEmpty()
    {
        // Equal indexes mean every offered element has been polled.
        return this.producerIndex.get() == this.consumerIndex.get();
    }


    @Override
    public final T
    poll()
    {
        T item = null;
        AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        AtomicLong cIndex = this.consumerIndex;
        long       index  = cIndex.get();
        int        mask   = consumerMask;
        int        offset = (int) index & mask;

        Object e = consumerBuffer.get(offset);
        boolean isNextBuffer = e == JUMP_MARKER;
        if (e != null && !isNextBuffer)
        {// NORMAL ELEMENT, most common case
            consumerBuffer.lazySet(offset, null);
            cIndex.lazySet(index + 1);
            item = (T) e;
        }
        else if (isNextBuffer)
        {
            // The link sits in the extra slot just past the data slots, which is the same slot
            // offer writes at length()-1.
            int nextBufferIndex = mask + 1;
            AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) consumerBuffer.get(nextBufferIndex);
            consumerBuffer.lazySet(nextBufferIndex, null);
            this.consumerBuffer = nextBuffer;
            // The element that triggered the switch sits at the same offset in the new buffer. One
            // index increment therefore covers both the marker and the element.
            Object e2 = nextBuffer.get(offset);
            if (e2 != null)
            {
                nextBuffer.lazySet(offset, null);
                cIndex.lazySet(index + 1);
            }
            item = (T) e2;
        }
        return item;
    }
}
