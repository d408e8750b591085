/*
 * Wraps an equality strategy that answers both a two-argument test and a curried one-argument
 * test. fromEquality builds a strategy from Object.equals, contramap adapts it to another type by
 * mapping values before comparing, and lift builds an equivalence over Docs from one over their
 * elements. The static fields prebuild equivalences for characters, natural numbers mapped through
 * a converter, and value holders.
 */
package app.functions;

import app.dispatch.NaturalNumber;

import app.billing.TaskDispatcher;
import app.dispatch.Doc;
import app.value.ValueHolder;

public final class Equivalence<A> {

    public static final Equivalence<Character> charEquivalence = Equivalence.fromEquality();
    public static final Equivalence<NaturalNumber> qEquivalence = Equivalence.fromEquality().contramap(new SwitchFunction2(0));
    public static final Equivalence<ValueHolder> ZERO = new Equivalence<>(new MultiFunction(0));

    static {
        lift(charEquivalence);
    }

    public interface EquivalenceSource<A> extends EquivalenceStrategy<A> {

    }
    public interface EquivalenceStrategy<A> {
        UnaryFunction<A, Boolean> equal(A a);
        boolean equal(A a1, A a2);
    }
    public final EquivalenceStrategy<A> strategy;

    public Equivalence(EquivalenceStrategy<A> strategy) {
        this.strategy = strategy;
    }

    public static <A> Equivalence<A> fromEquality() {
        EquivalenceStrategy<A> strategy = new EquivalenceStrategy<A>() {
            @Override
            public UnaryFunction<A, Boolean> equal(A a) {
                return new SettingsFunction(a,0);
            }

            @Override
            public boolean equal(A a1, A a2) {
                // a1 must be non-null or this throws NullPointerException; a null a2 simply gives
                // false.
                return a1.equals(a2);
            }
        };
        return new Equivalence<>(strategy);
    }

    public static <A> boolean equalsLazy(Class<? super A> aClass, A a1, Object a2, Thunk<Equivalence<A>> strategy) {
        // Identical references return true at once. Otherwise a2 must be an instance of aClass
        // before the cast, and only then is the thunk evaluated to get the equivalence. Example:
        // equalsLazy(String.class, "x", 5, t) returns false without calling t.
        return (a1==a2) || (aClass.isInstance(a2) && strategy.f().equal(a1, (A)a2));
    }

    public static <A> Equivalence<Doc<A>> lift(Equivalence<A> aEquivalence) {
        return new Equivalence<>(new TaskDispatcher(aEquivalence.strategy, 3));
    }

    public final <B> Equivalence<B> contramap(UnaryFunction<B,A> function) {
        return new Equivalence<B>((EquivalenceStrategy) new MappedEquality(strategy, function));
    }

    public final boolean equal(A lhs, A rhs) {
        return strategy.equal(lhs, rhs);
    }

}
