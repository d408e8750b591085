/*
 * Either holds exactly one of two values: a Left carrying an A or a Right carrying a B, and
 * callers branch on it through fold, isLeft/isRight or ifLeft. Equality, hashing and text are not
 * written by hand but delegated to Equivalence, Ord and Printer helpers that are built fresh on
 * every call. RightProjection wraps an Either so the Right value can be read directly or iterated
 * as a sequence of zero or one element.
 */
package app.dispatch;

import java.util.Iterator;

import app.functions.EitherFunction;
import app.functions.EitherMapper;
import app.functions.Equivalence;
import app.functions.LazyValue;
import app.functions.Ord;
import app.functions.Printer;
import app.functions.UnaryFunction;
import app.functions.ValueHolder;

import w7.CombinedStrategy;

public abstract class Either<A, B> {

    /**
     * Each call makes a new projection over this same Either; nothing is cached.
     */
    public final RightProjection<A, B> iterable() {
        return new RightProjection<>(this);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check runs first, so an Either always equals itself; any object that is not
        // an Either is unequal before the Equivalence is built.
        return this == obj || ((Either.class.isInstance(obj) && new Equivalence(new CombinedStrategy(1, Equivalence.fromEquality().strategy, Equivalence.fromEquality().strategy)).equal(this, obj)));
    }

    @Override
    public final int hashCode() {
        Ord ordering = Ord.hashOrdering();
        Ord ordering2 = Ord.hashOrdering();
        EitherFunction eitherFunction = new EitherFunction(0, ordering, ordering2);
        // The Ord and its EitherFunction are rebuilt on every hashCode call, so hashing allocates
        // each time.
        return new Ord<>(eitherFunction).hashOf(this);
    }

    @Override
    public final String toString() {
        Printer printer = Printer.createPrinter();
        Printer printer2 = Printer.createPrinter();
        EitherMapper eitherMapper = new EitherMapper(printer, printer2);
        return new Printer<>(eitherMapper).render(this);
    }

    /**
     * Exactly one of the two functions is called: Left applies the first to its value, Right
     * applies the second.
     */
    public abstract <X> X fold(UnaryFunction<A, X> unaryFunction, UnaryFunction<B, X> unaryFunction2);

    /** Applies the function to the Left value; does nothing for a Right. */
    public final void ifLeft(UnaryFunction<A, ?> f) {
        // The cast to Left is reached only after isLeft returns true, so a Right never hits it.
        if (isLeft()) {
            f.apply(((Left<A, B>) this).value);
        }
    }

    public abstract boolean isLeft();

    public abstract boolean isRight();

    public static final class Left<A, B> extends Either<A, B> {
        public final A value;

        public Left(A a) {
            this.value = a;
        }

        @Override
        public final boolean isLeft() {
            return true;
        }

        @Override
        public final boolean isRight() {
            return false;
        }

        @Override
        public final <X> X fold(UnaryFunction<A, X> unaryFunction, UnaryFunction<B, X> unaryFunction2) {
            return unaryFunction.apply(this.value);
        }
    }

    public static final class Right<A, B> extends Either<A, B> {
        public final B value;

        public Right(B b) {
            this.value = b;
        }

        @Override
        public final boolean isLeft() {
            return false;
        }

        @Override
        public final boolean isRight() {
            return true;
        }

        @Override
        public final <X> X fold(UnaryFunction<A, X> unaryFunction, UnaryFunction<B, X> unaryFunction2) {
            return unaryFunction2.apply(this.value);
        }
    }

    /**
     * Iterable view of the Right side of an Either: one element for a Right, none for a Left.
     */
    public static final class RightProjection<A, B> implements Iterable<B> {
        public final Either<A, B> either;

        public final B getRight() {
            LazyValue<Object> lazyMessage = new ValueHolder("right.value on Left");
            Either<A, B> either = this.either;
            if (either.isRight()) {
                return ((Right<A, B>) either).value;
            }
            // A Left fails with an Error, not an exception, so ordinary catch (Exception) blocks
            // do not stop it.
            throw new Error((String) lazyMessage.f());
        }

        public RightProjection(Either either) {
            this.either = either;
        }

        @Override
        public final Iterator<B> iterator() {
            // a one-element list holding the right value, or the empty list for a Left
            Observable list = this.either.isRight() ? new Observable.Cons(Observable.Empty.INSTANCE, getRight()) : Observable.Empty.INSTANCE;
            return (Iterator<B>) list.iterator();
        }
    }
}
