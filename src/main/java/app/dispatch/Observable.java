package app.dispatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import app.functions.BinaryFunction;
import app.functions.Ord2;
import app.functions.Pair;
import app.functions.UnaryFunction;
import app.util.function.ValueConsumer;

/**
 * An immutable singly linked list: a Cons of a head and a tail, or the single Empty. Every
 * operation returns a new list and leaves the receiver unchanged.
 */
public abstract class Observable<A> implements Iterable<A> {

    Observable() {
    }

    // ---- factories ----

    @SuppressWarnings("unchecked")
    public static <A> Observable<A> empty() {
        return (Observable<A>) Empty.INSTANCE;
    }

    @SafeVarargs
    public static <A> Observable<A> of(A... items) {
        return from(Arrays.asList(items));
    }

    /** The items of a collection, in its order (of with one Iterable is from). */
    public static <A> Observable<A> of(Iterable<? extends A> items) {
        return from(items);
    }

    public static <A> Observable<A> from(Iterable<? extends A> items) {
        Builder<A> builder = new Builder<>();
        for (A item : items) {
            builder.add(item);
        }
        return builder.build();
    }

    /** The integers 0 (inclusive) to end (exclusive). */
    public static Observable<Integer> range(int end) {
        Observable<Integer> list = empty();
        for (int i = end - 1; i >= 0; i--) {
            list = new Cons<>(list, i);
        }
        return list;
    }

    // ---- structure ----

    public abstract boolean isEmpty();

    /** The first element; throws on the empty list. */
    public abstract A head();

    /** All but the first element; throws on the empty list. */
    public abstract Observable<A> tail();

    public final int size() {
        int n = 0;
        for (Observable<A> l = this; !l.isEmpty(); l = l.tail()) {
            n++;
        }
        return n;
    }

    /** The first element, or other when the list is empty. */
    public final A orElse(A other) {
        return isEmpty() ? other : head();
    }

    public final A get(int index) {
        Observable<A> l = this;
        for (int i = 0; i < index; i++) {
            l = l.tail();
        }
        return l.head();
    }

    // ---- transforms ----

    /**
     * This list followed by other. The element type is taken from other (and the result's
     * target), so a list of a wider type can be extended with narrower elements.
     */
    @SuppressWarnings("unchecked")
    public final <B> Observable<B> concat(Observable<? extends B> other) {
        Builder<B> builder = new Builder<>();
        for (A item : this) {
            builder.add((B) item);
        }
        for (B item : other) {
            builder.add(item);
        }
        return builder.build();
    }

    public final <B> Observable<B> map(UnaryFunction<? super A, ? extends B> f) {
        Builder<B> builder = new Builder<>();
        for (A item : this) {
            builder.add(f.apply(item));
        }
        return builder.build();
    }

    public final Observable<A> filter(UnaryFunction<? super A, Boolean> predicate) {
        Builder<A> builder = new Builder<>();
        for (A item : this) {
            if (predicate.apply(item)) {
                builder.add(item);
            }
        }
        return builder.build();
    }

    public final Maybe<A> find(UnaryFunction<? super A, Boolean> predicate) {
        for (A item : this) {
            if (predicate.apply(item)) {
                return Maybe.of(item);
            }
        }
        return Maybe.none();
    }

    public final boolean exists(UnaryFunction<? super A, Boolean> predicate) {
        return find(predicate).isPresent();
    }

    /** This sequence itself (it is already built). */
    public final Observable<A> build() {
        return this;
    }

    /** The whole sequence handed to the function (for a fold over all items). */
    public final <R> R collect(UnaryFunction<? super Observable<A>, R> f) {
        return f.apply(this);
    }

    /** Same as filter. */
    public final Observable<A> pipe(UnaryFunction<? super A, Boolean> predicate) {
        return filter(predicate);
    }

    /** Same as map. */
    public final <B> Observable<B> chain(UnaryFunction<? super A, ? extends B> f) {
        return map(f);
    }

    /** Same as toList. */
    public final List<A> toJavaList() {
        return toList();
    }

    /** Same as exists. */
    public final boolean anyMatch(UnaryFunction<? super A, Boolean> predicate) {
        return exists(predicate);
    }

    /** Same as exists. */
    public final boolean any(UnaryFunction<? super A, Boolean> predicate) {
        return exists(predicate);
    }

    /** Concatenates the lists (or Iterables) that the function gives for each element. */
    @SuppressWarnings("unchecked")
    public final <B> Observable<B> flatMap(UnaryFunction<? super A, ?> f) {
        Builder<B> builder = new Builder<>();
        for (A item : this) {
            Object result = f.apply(item);
            for (Object each : (Iterable<Object>) result) {
                builder.add((B) each);
            }
        }
        return builder.build();
    }

    /** Pairs each element with its index, from 0. */
    public final Observable<Pair<A, Integer>> zipWithIndex() {
        Builder<Pair<A, Integer>> builder = new Builder<>();
        int i = 0;
        for (A item : this) {
            builder.add(new Pair<>(item, i++));
        }
        return builder.build();
    }

    /** Combines the elements from the left, starting with the head; throws on the empty list. */
    public final A reduce(BinaryFunction<A, A, A> f) {
        if (isEmpty()) {
            throw new Error("Undefined: foldLeft1 on empty list");
        }
        A result = head();
        for (A item : tail()) {
            result = f.apply(result, item);
        }
        return result;
    }

    public final Observable<A> reverse() {
        Observable<A> result = empty();
        for (A item : this) {
            result = new Cons<>(result, item);
        }
        return result;
    }

    public final Observable<A> take(int n) {
        Builder<A> builder = new Builder<>();
        Observable<A> l = this;
        for (int i = 0; i < n && !l.isEmpty(); i++, l = l.tail()) {
            builder.add(l.head());
        }
        return builder.build();
    }

    public final Observable<A> drop(int n) {
        Observable<A> l = this;
        for (int i = 0; i < n && !l.isEmpty(); i++) {
            l = l.tail();
        }
        return l;
    }

    /** A stable sort by the given order. */
    public final Observable<A> sorted(Ord2<A> ord) {
        List<A> list = toList();
        Collections.sort(list, (a, b) -> ord.comparator.compare(a, b).ordinal() - 1);
        return from(list);
    }

    /** A new sequence sorted by the comparator (a stable sort). */
    @SuppressWarnings("unchecked")
    public final Observable<A> sort(java.util.Comparator<? super A> comparator) {
        List<A> list = toList();
        Collections.sort(list, comparator);
        return from(list);
    }

    public final void forEach(ValueConsumer<? super A> consumer) {
        for (A item : this) {
            consumer.accept(item);
        }
    }

    public final List<A> toList() {
        List<A> list = new ArrayList<>();
        for (A item : this) {
            list.add(item);
        }
        return list;
    }

    public final LinkedList<A> toLinkedList() {
        return new LinkedList<>(toList());
    }

    @Override
    public final Iterator<A> iterator() {
        return new Iterator<A>() {
            private Observable<A> current = Observable.this;

            @Override
            public boolean hasNext() {
                return !current.isEmpty();
            }

            @Override
            public A next() {
                if (current.isEmpty()) {
                    throw new NoSuchElementException();
                }
                A head = current.head();
                current = current.tail();
                return head;
            }
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Observable)) {
            return false;
        }
        Iterator<?> a = iterator();
        Iterator<?> b = ((Observable<?>) obj).iterator();
        while (a.hasNext() && b.hasNext()) {
            Object x = a.next();
            Object y = b.next();
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return !a.hasNext() && !b.hasNext();
    }

    @Override
    public final int hashCode() {
        return toList().hashCode();
    }

    @Override
    public final String toString() {
        return toList().toString();
    }

    // ---- the two cases ----

    public static final class Cons<A> extends Observable<A> {
        public final Observable<A> tail;
        public final A head;

        /** Takes the tail first, then the head. */
        public Cons(Observable<A> tail, A head) {
            this.tail = tail;
            this.head = head;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public A head() {
            return head;
        }

        @Override
        public Observable<A> tail() {
            return tail;
        }
    }

    public static final class Empty<A> extends Observable<A> {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public A head() {
            throw new NoSuchElementException("head of empty list");
        }

        @Override
        public Observable<A> tail() {
            throw new NoSuchElementException("tail of empty list");
        }
    }

    /** Collects elements in order and builds the list once. */
    public static final class Builder<A> {
        private final ArrayList<A> items = new ArrayList<>();

        public final Builder<A> add(A item) {
            items.add(item);
            return this;
        }

        public final Observable<A> build() {
            Observable<A> list = empty();
            for (int i = items.size() - 1; i >= 0; i--) {
                list = new Cons<>(list, items.get(i));
            }
            return list;
        }
    }
}
