// Stand-in for an internal helper of Play Billing (com.android.billingclient:billing), which is not
// served here: its unmodifiable list, as the app's code calls it.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/** An unmodifiable copy of a list. */
public final class zzu<E> extends AbstractList<E> {

    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** An unmodifiable copy of the collection. */
    public static <E> zzu<E> zzk(Collection<? extends E> items) {
        return new zzu<>(items.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
