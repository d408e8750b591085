/*
 * A map whose key equality and key hashing come from a supplied Equivalence and Ord rather than
 * from the keys' own equals and hashCode. Each key is wrapped in an inner Key whose hashCode and
 * equals call back into the outer map's helpers, so the backing HashMap follows those rules.
 * fromIterable fills the map from pairs; lookups return a Maybe; keys, iteration and toMap rebuild
 * their results from the HashMap each time.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.Iterator;

import app.functions.Equivalence;
import app.functions.Ord;
import app.functions.Pair2;

public final class LinkedKeyMap<K, V> implements Iterable<K> {
    public final Equivalence<K> keyEquality;
    public final Ord<K> keyHasher;
    public final HashMap<LinkedKeyMap<K, V>.Key, V> entries = new HashMap<>();

    /**
     * An inner (non-static) class, so every Key reaches keyHasher and keyEquality of the map that
     * created it.
     */
    public final class Key {
        public final K value;

        public Key(K k) {
            this.value = k;
        }

        @Override
        public final int hashCode() {
            return LinkedKeyMap.this.keyHasher.hashOf(this.value);
        }

        @Override
        public final boolean equals(Object obj) {
            // Any LinkedKeyMap.Key passes the type test, and the comparison always uses this map's
            // keyEquality.
            return (obj instanceof LinkedKeyMap.Key) && LinkedKeyMap.this.keyEquality.equal(this.value, ((Key) obj).value);
        }
    }

    public LinkedKeyMap(Equivalence<K> equivalence, Ord<K> ord) {
        this.keyEquality = equivalence;
        this.keyHasher = ord;
    }

    public static LinkedKeyMap fromIterable(Observable iterable) {
        Equivalence equivalence = Equivalence.fromEquality();
        Ord ordering = Ord.hashOrdering();
        LinkedKeyMap linkedKeyMap = new LinkedKeyMap(equivalence, ordering);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Pair2 pair = (Pair2) it.next();
            Object first = pair.first();
            Object second = pair.second();
            // Pairs with a null second are skipped, so such a key reads back as empty exactly like
            // an absent key; for a repeated key the later pair wins, e.g. (a,1) then (a,2) leaves
            // a mapped to 2.
            if (second != null) {
                linkedKeyMap.entries.put(linkedKeyMap.new Key(first), second);
            }
        }
        return linkedKeyMap;
    }

    /** Same as getValue. */
    public final Maybe<V> get(K k) {
        return getValue(k);
    }

    public final Maybe<V> getValue(K k) {
        // A new Key wrapper is made for each lookup; since null values are never stored by
        // fromIterable, a null from the HashMap means the key is absent.
        return Maybe.ofNullable(this.entries.get(new Key(k)));
    }

    public final Observable<K> keys() {
        Observable.Builder builder = new Observable.Builder<>();
        // Keys come out in HashMap order, not in the order they were added.
        for (Key key : this.entries.keySet()) {
            builder.add(key.value);
        }
        return builder.build();
    }

    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        Iterator it = keys().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The plain HashMap uses the keys' own equals and hashCode, so two keys kept apart by
            // keyEquality but equal by equals end up as one entry, the last one written.
            hashMap.put(next, getValue((K) next).orNull());
        }
        return hashMap;
    }

    @Override
    public final Iterator<K> iterator() {
        return keys().iterator();
    }
}
