/*
 * An open-addressing hash set that uses linear probing over a power-of-two array. add mixes an
 * element's hash and masks it to a start slot, then steps one slot at a time until it finds an
 * equal element or an empty slot. Once size reaches threshold (three quarters of capacity), it
 * rehashes into an array of double the length. shiftBack removes an element by closing the gap it
 * leaves, so that later probes never stop early at a hole; it takes the mask and array as
 * arguments, so callers must pass the current ones.
 */
package app.concurrent;

public final class OpenHashSet<T> {
    public T[] table;

    public int mask;
    public int size;

    public int threshold;

    @SuppressWarnings("unchecked")
    public OpenHashSet() {
        int c = 16;
        int minCapacity = c;
        // Rounds minCapacity up to a power of two: for 16, numberOfLeadingZeros(15) is 28, so
        // capacity is 1 << 4 = 16, mask is 15 and threshold is 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(minCapacity - 1));
        mask = capacity - 1;
        threshold = (int) ((float) capacity * 0.75f);
        table = (T[]) new Object[capacity];
    }

    public final void add(Object o) {
        T[] tab = table;
        T p;
        int index;

        // Fibonacci hashing spreads the hash before masking
        p = tab[index = ((-1640531527 * o.hashCode()) ^ (-1640531527 * o.hashCode() >>> 16)) & mask];
        // A null o has already failed at hashCode with a NullPointerException. An equal element
        // that is already present returns with no change, so duplicates never raise size.
        if (p != null) {
            if (p.equals(o)) {
                return;
            }
            for (; ; ) {
                // The mask wraps the probe from the last slot back to slot 0. The loop ends
                // because growth keeps size below threshold, so at least one slot stays empty.
                if ((p = tab[index = (index + 1) & mask]) == null) {
                    break;
                } else if (p.equals(o)) {
                    return;
                }
            }
        }

        tab[index] = (T) o;
        if (++size >= threshold) {
            T[] t = table;
            int n = t.length;
            int newCapacity = n << 1;
            int newMask = newCapacity - 1;

            @SuppressWarnings("unchecked")
            T[] newTable = (T[]) new Object[newCapacity];

            // Makes exactly size moves, scanning the old array downward from its end and skipping
            // empty slots; this relies on size equalling the number of stored elements.
            int j = size;
            while (j-- != 0) {
                do {
                    p = t[--n];
                } while (p == null);

                int pos = ((-1640531527 * p.hashCode()) ^ (-1640531527 * p.hashCode() >>> 16)) & newMask;
                if (newTable[pos] != null) {
                    for (; ; ) {
                        if (newTable[pos = (pos + 1) & newMask] == null) {
                            break;
                        }
                    }
                }
                newTable[pos] = t[n];
            }

            mask = newMask;
            threshold = (int) ((float) newCapacity * 0.75f);
            table = newTable;
        }
    }

    // Clears the slot at index and moves later entries of the probe chain back into the gap
    public final void shiftBack(int index, int mask, Object[] t) {
        --size;
        for (; ; ) {
            int next = index + 1;
            for (; ; ) {
                next &= mask;
                Object k = t[next];
                if (k == null) {
                    t[index] = null;
                    return;
                }
                int slot = ((-1640531527 * k.hashCode()) ^ (-1640531527 * k.hashCode() >>> 16)) & mask;
                // Moves k back only when its home slot lies outside the cyclic range after index
                // up to next. For example, with index 3 and next 4, a home slot of 3 moves into 3,
                // while a home slot of 4 stays and the scan goes on to 5.
                if (index <= next ? (index >= slot || slot > next) : (index >= slot && slot > next)) {
                    t[index] = k;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
