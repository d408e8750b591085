package util.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Bounded single-producer single-consumer queue backed by a power-of-two sized array.
 */
public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements BasicQueue<E>
{
    private static final long      serialVersionUID   = -1296597691183856449L;

    /**
     * The system property can lower or raise the cap; the default is 4096.
     */
    public static final  Integer   MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);


    public final         int       mask;

    public final         int       lookAheadStep;

    public final         AtomicLong producerIndex;

    // Use plain long for single threaded fields:
    public               long      producerLimit;

    public final         AtomicLong consumerIndex;



    public SpscArrayQueue(final int capacity)
    {
        // Rounds capacity up to a power of two: 10 becomes 16, 16 stays 16, 1 stays 1.
        super(1 << 32 - Integer.numberOfLeadingZeros(capacity - 1));
        // index & mask wraps a position into the array: with length 16, index 17 goes to slot 1.
        this.mask             = length() - 1;
        this.producerIndex    = new AtomicLong();
        this.consumerIndex    = new AtomicLong();
        // A quarter of the requested, unrounded capacity, capped: capacity 10 gives a step of 2.
        this.lookAheadStep    = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }


    /**
     * The slot lookAheadStep positions ahead is checked only when the producer limit is reached,
     * so the fullness check is not repeated on every call.
     */
    @Override
    public final boolean
    offer(final E element)
    {
        if (element == null)
        {
            throw new NullPointerException("Null is not a valid element");
        }
        AtomicLong pIndex  = this.producerIndex;
        long       index   = pIndex.get();
        int        m_mask  = mask;
        // Only the low bits survive the mask, so truncating the long index to int is harmless.
        int        offset  = (int) index & m_mask;

        // Below producerLimit the slots are already known to be free, so none are read.
        if (index >= this.producerLimit)
        { // we have to look ahead
            long lookAheadElementIndex = index + lookAheadStep;
            int  lookAheadOffset       = (int) lookAheadElementIndex & m_mask;
            if (null == get(lookAheadOffset))
            { // we have room to write more than one into the buffer
                // The consumer empties slots in order, so an empty slot ahead means every slot
                // before it is free too.
                this.producerLimit = lookAheadElementIndex;
            }
            else if (null != get(offset))
            {
                // The current slot still holds an unconsumed element, so the queue is full.
                return false;
            }
        }
        // The element is stored before the index advances, so isEmpty never counts a slot that has
        // not been written yet.
        lazySet(offset, element);
        pIndex.lazySet(index + 1);
        return true;
    }


    /**
     * clear keeps polling until a poll returns null and the producer and consumer indices agree.
     */
    @Override
    public final void
    clear()
    {
        while (poll() != null || !isEmpty()) ;
    }


    @Override
    public final boolean
    isEmpty()
    {
        // Compares the two indices as read here; under concurrent use the answer can be out of
        // date by the time it returns.
        return this.producerIndex.get() == this.consumerIndex.get();
    }


    @Override
    public final E
    poll()
    {
        AtomicLong pIndex   = this.consumerIndex;
        long       index    = pIndex.get();
        int        m_offset = (int) index & mask;
        // Nulls are rejected by offer, so a null slot unambiguously means empty.
        E          e        = get(m_offset);
        if (e == null)
        {
            return null;
        }
        pIndex.lazySet(index + 1);
        // Clearing the slot is what lets the producer's look-ahead see it as free again.
        lazySet(m_offset, null);
        return e;
    }
}
