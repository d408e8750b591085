package app.dispatch;

import app.functions.LazyValue;
import app.functions.LazyValue2;
import app.functions.ThunkFactory;
import app.functions.UnaryFunction;
import app.util.function.ThrowingSupplier;

/**
 * The result of an attempt: a failure holding an error (the Left of the either) or a success
 * holding a value (the Right).
 */
public final class Outcome<E, A> {
    public final Either<E, A> either;

    public Outcome(Either<E, A> either) {
        this.either = either;
    }

    public static <E, A> Outcome<E, A> success(A value) {
        return new Outcome<>(new Either.Right<E, A>(value));
    }

    public static <E, A> Outcome<E, A> failure(E error) {
        return new Outcome<>(new Either.Left<E, A>(error));
    }

    /**
     * Defers the supplier: each get() of the returned value runs it and gives the success, or the
     * failure holding the Exception it threw.
     */
    @SuppressWarnings("unchecked")
    public static <A> LazyValue<Outcome<Exception, A>> of(ThrowingSupplier<A, ? extends Exception> supplier) {
        return (LazyValue<Outcome<Exception, A>>) (LazyValue<?>) ThunkFactory.wrap((ThrowingSupplier) supplier);
    }

    public boolean isSuccess() {
        return either.isRight();
    }

    public boolean isFail() {
        return either.isLeft();
    }

    /** The success value, or none for a failure. */
    public Maybe<A> value() {
        return either.isRight() ? Maybe.of(((Either.Right<E, A>) either).value) : Maybe.<A>none();
    }

    public Maybe<A> toValue() {
        return value();
    }

    public Maybe<A> toMaybe() {
        return value();
    }

    /** The failure's error, or none for a success. */
    public Maybe<E> error() {
        return either.isLeft() ? Maybe.of(((Either.Left<E, A>) either).value) : Maybe.<E>none();
    }

    public <B> Outcome<E, B> map(UnaryFunction<? super A, ? extends B> f) {
        return either.isRight()
                ? Outcome.<E, B>success(f.apply(((Either.Right<E, A>) either).value))
                : Outcome.<E, B>failure(((Either.Left<E, A>) either).value);
    }

    /** The success value, or the function applied to the failure's error. */
    public A getMapped(UnaryFunction<? super E, ? extends A> onFailure) {
        return either.isRight() ? ((Either.Right<E, A>) either).value : onFailure.apply(((Either.Left<E, A>) either).value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Outcome && either.equals(((Outcome<?, ?>) obj).either);
    }

    @Override
    public int hashCode() {
        return either.hashCode();
    }

    @Override
    public String toString() {
        return either.isRight() ? "Success(" + ((Either.Right<E, A>) either).value + ")" : "Fail(" + ((Either.Left<E, A>) either).value + ")";
    }
}
