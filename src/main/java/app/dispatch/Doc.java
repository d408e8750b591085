package app.dispatch;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.functions.LazyValue;
import app.functions.LazyValue2;
import app.functions.Thunk;
import app.functions.UnaryFunction;

/**
 * A lazy list: a Cons whose tail is computed only when asked for, or the empty Nil. Printers use
 * it as a document of characters.
 */
public abstract class Doc<A> implements Iterable<A> {

    Doc() {
    }

    @SuppressWarnings("unchecked")
    public static <A> Doc<A> empty() {
        return (Doc<A>) Nil.INSTANCE;
    }

    /** A one-element list. */
    public static <A> Doc<A> of(A value) {
        return new Cons<A>(value, () -> Doc.<A>empty());
    }

    /** The characters of the text, in order. */
    public static Doc<Character> text(String text) {
        return fromIndex(text, 0);
    }

    public static Doc<Character> fromString(String text) {
        return text(text);
    }

    public static Doc<Character> character(char c) {
        return of(c);
    }

    /** Same as character. */
    public static Doc<Character> single(char c) {
        return character(c);
    }

    private static Doc<Character> fromIndex(String text, int index) {
        if (index >= text.length()) {
            return empty();
        }
        return new Cons<>(text.charAt(index), () -> fromIndex(text, index + 1));
    }

    /** The endless list seed, f(seed), f(f(seed)), ... */
    public static <A> Doc<A> iterate(UnaryFunction<A, A> f, A seed) {
        return new Cons<>(seed, () -> iterate(f, f.apply(seed)));
    }

    public abstract boolean isEmpty();

    /** The first element; throws on the empty list. */
    public abstract A head();

    /** The rest of the list, computed when the returned value is forced. */
    public abstract LazyValue<Doc<A>> tail();

    /** This list followed by other; neither is forced here. */
    public final Doc<A> append(Doc<A> other) {
        if (isEmpty()) {
            return other;
        }
        Doc<A> self = this;
        return new Cons<>(head(), () -> self.tail().compute().append(other));
    }

    /** This list followed by the list the thunk gives; the thunk runs only when that part is reached. */
    @SuppressWarnings("unchecked")
    public final Doc<A> then(Thunk<? extends Doc<A>> rest) {
        if (isEmpty()) {
            return (Doc<A>) rest.get();
        }
        Doc<A> self = this;
        return new Cons<>(head(), () -> self.tail().compute().then(rest));
    }

    public final <B> Doc<B> map(UnaryFunction<? super A, ? extends B> f) {
        if (isEmpty()) {
            return empty();
        }
        Doc<A> self = this;
        return new Cons<B>(f.apply(head()), () -> self.tail().compute().<B>map(f));
    }

    @Override
    public final Iterator<A> iterator() {
        return new Iterator<A>() {
            private Doc<A> current = Doc.this;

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
                current = current.tail().compute();
                return head;
            }
        };
    }

    public static final class Cons<A> extends Doc<A> {
        public final A head;
        public final Thunk<Doc<A>> rest;

        /** The head, and a thunk that gives the tail; the thunk runs each time the tail is forced. */
        public Cons(A head, Thunk<Doc<A>> rest) {
            this.head = head;
            this.rest = rest;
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
        @SuppressWarnings("unchecked")
        public LazyValue<Doc<A>> tail() {
            return rest instanceof LazyValue ? (LazyValue<Doc<A>>) rest : (LazyValue<Doc<A>>) (LazyValue<?>) new LazyValue2(rest);
        }
    }

    public static final class Nil<A> extends Doc<A> {
        static final Nil<Object> INSTANCE = new Nil<>();

        private Nil() {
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
        public LazyValue<Doc<A>> tail() {
            throw new NoSuchElementException("tail of empty list");
        }
    }
}
