package app.dispatch;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.functions.Thunk;
import app.functions.UnaryFunction;
import app.util.function.ValueConsumer;

/**
 * An optional value: a Some holding one value, or the single None. The factories that take a
 * value treat null as absent.
 */
public abstract class Maybe<A> implements Iterable<A> {

    Maybe() {
    }

    // ---- factories ----

    public static <A> Maybe<A> of(A value) {
        return value == null ? Maybe.<A>none() : new Some<>(value);
    }

    public static <A> Maybe<A> ofNullable(A value) {
        return of(value);
    }

    public static <A> Maybe<A> fromNullable(A value) {
        return of(value);
    }

    @SuppressWarnings("unchecked")
    public static <A> None<A> none() {
        return (None<A>) None.INSTANCE;
    }

    public static <A> None<A> empty() {
        return none();
    }

    /** The value when the condition holds, else none. */
    public static <A> Maybe<A> when(A value, boolean condition) {
        return condition ? of(value) : Maybe.<A>none();
    }

    /** The value when the condition holds, else none. */
    public static <A> Maybe<A> when(boolean condition, A value) {
        return when(value, condition);
    }

    /** Asks the supplier for the value only when the condition holds. */
    public static <A> Maybe<A> fromCondition(boolean condition, Thunk<A> supplier) {
        return condition ? of(supplier.get()) : Maybe.<A>none();
    }

    // ---- queries ----

    public abstract boolean isPresent();

    public final boolean isEmpty() {
        return !isPresent();
    }

    /** The held value; throws on none. */
    public abstract A get();

    public final A orElse(A other) {
        return isPresent() ? get() : other;
    }

    /** Same as orElse. */
    public final A getOrElse(A other) {
        return orElse(other);
    }

    public final A orNull() {
        return isPresent() ? get() : null;
    }

    /** The value, or the given default (of any type) when none. */
    public final Object orDefault(Object other) {
        return isPresent() ? get() : other;
    }

    public final A orElseGet(Thunk<? extends A> other) {
        return isPresent() ? get() : other.get();
    }

    public final A getOrThrow(String message) {
        if (isPresent()) {
            return get();
        }
        throw new IllegalStateException(message);
    }

    public final Maybe<A> or(Maybe<A> other) {
        return isPresent() ? this : other;
    }

    /** This when present; otherwise the Maybe the thunk gives, asked for only then. */
    public final Maybe<A> or(Thunk<? extends Maybe<A>> other) {
        return isPresent() ? this : other.get();
    }

    /** Right holding the value, or Left holding the given value for none. */
    public final <L> Either<L, A> toEither(L left) {
        return isPresent() ? new Either.Right<L, A>(get()) : new Either.Left<L, A>(left);
    }

    /** A success holding the value, or a failure holding the given error for none. */
    public final <E> Outcome<E, A> toOutcome(E error) {
        return isPresent() ? Outcome.<E, A>success(get()) : Outcome.<E, A>failure(error);
    }

    // ---- transforms ----

    public final <B> Maybe<B> map(UnaryFunction<? super A, ? extends B> f) {
        return isPresent() ? Maybe.<B>of(f.apply(get())) : Maybe.<B>none();
    }

    /**
     * The Maybe the function gives. Some call sites pass a function that gives a plain value (the
     * map and flatMap names are mixed up at several of them): that value is taken as present (none
     * when null).
     */
    @SuppressWarnings("unchecked")
    public final <B> Maybe<B> flatMap(UnaryFunction<? super A, ? extends Maybe<? extends B>> f) {
        if (!isPresent()) {
            return Maybe.<B>none();
        }
        final Object result = ((UnaryFunction) f).apply(get());
        return result instanceof Maybe ? (Maybe<B>) result : Maybe.<B>ofNullable((B) result);
    }

    /** Same as flatMap, under the name some call sites use. */
    public final <B> Maybe<B> chain(UnaryFunction<? super A, ? extends Maybe<? extends B>> f) {
        return flatMap(f);
    }

    /** Same as flatMap. */
    public final <B> Maybe<B> bind(UnaryFunction<? super A, ? extends Maybe<? extends B>> f) {
        return flatMap(f);
    }

    public final Maybe<A> filter(UnaryFunction<? super A, Boolean> predicate) {
        return isPresent() && predicate.apply(get()) ? this : Maybe.<A>none();
    }

    public final boolean exists(UnaryFunction<? super A, Boolean> predicate) {
        return isPresent() && predicate.apply(get());
    }

    public final <B> B fold(UnaryFunction<? super A, ? extends B> onSome, Thunk<? extends B> onNone) {
        return isPresent() ? onSome.apply(get()) : onNone.get();
    }

    public final void ifPresent(ValueConsumer<? super A> consumer) {
        if (isPresent()) {
            consumer.accept(get());
        }
    }

    @Override
    public final Iterator<A> iterator() {
        return isPresent() ? Collections.singletonList(get()).iterator() : Collections.<A>emptyIterator();
    }

    // ---- the two cases ----

    public static final class Some<A> extends Maybe<A> {
        public final A value;

        public Some(A value) {
            this.value = value;
        }

        @Override
        public boolean isPresent() {
            return true;
        }

        @Override
        public A get() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Some)) {
                return false;
            }
            Object other = ((Some<?>) obj).value;
            return value == null ? other == null : value.equals(other);
        }

        @Override
        public int hashCode() {
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Some(" + value + ")";
        }
    }

    public static final class None<A> extends Maybe<A> {
        static final None<Object> INSTANCE = new None<>();

        private None() {
        }

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public A get() {
            throw new NoSuchElementException("none");
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof None;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
