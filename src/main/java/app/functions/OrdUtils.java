/*
 * Holds the shared implementations that Comparator2 classes forward to. pick keeps the first value
 * only when it compares GT, and sumWith folds append over a lazily fetched list. reversed swaps
 * the arguments, and thenOrd chains a secondary comparison on mapped values that decides only
 * ties. The later block of static methods repeats earlier ones under other names.
 */
package app.functions;

import app.dispatch.Observable;


public final class OrdUtils<A> {
    public static Object pick(Ord2.Comparator2 comparator, Object obj, Object obj2) {
        // Ties and LT keep the second value; for example, pick on 3 and 3 returns the second 3.
        if (comparator.compare(obj, obj2) == Ordering.GT) {
            return obj;
        }
        return obj2;
    }

    public static Ordering compareWith(Ord2.Comparator2 comparator, Object obj, Object obj2) {
        // The curried compare binds the left value, and applying the result to obj2 gives the
        // ordering.
        return (Ordering) comparator.compare(obj).apply(obj2);
    }

    public static <A> Ord2.Comparator2 reversed(Ord2.Comparator2 comparator) {
        // The anonymous comparator keeps a reference to the given one, and its dual and
        // dualCombiner hand that original back instead of wrapping it again.
        return new Ord2.Comparator2<A>() {
            @Override // app.functions.Ord2.Comparator2
            public final Object append(Object o, Object o1) {
                return OrdUtils.pick(this, o, o1);
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction<A, Ordering> compare(A a) {
                return FunctionFactory.createCombined(new CaseFunction(1), comparator.compare(a));
            }

            @Override // app.functions.Ord2.Comparator2
            public final BoolMonoid.Combiner dualCombiner() {
                return comparator;
            }

            @Override // app.functions.Ord2.Comparator2
            public final Equivalence equal() {
                return OrdUtils.toMonoid(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Object multiply1p(int i, Object o) {
                return OrdUtils.multiply(this, i, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2 ord() {
                return OrdUtils.toOrd(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction prepend(Object o) {
                return OrdUtils.prependTo(this, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Object sum(Object o, Thunk thunk) {
                return OrdUtils.sumWith(this, o, thunk);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Equivalence.EquivalenceStrategy then(UnaryFunction function, Equivalence equivalence) {
                return OrdUtils.thenWith(this, function, equivalence);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ordering compare(A a, A a2) {
                // Swapping the arguments inverts the result: if the original says 2 against 5 is
                // LT, this comparator asks about 5 against 2 and gets GT.
                return comparator.compare(a2, a);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2.Comparator2<A> dual() {
                return comparator;
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction equal(Object o) {
                return OrdUtils.equalTo(this, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2.Comparator2 then(UnaryFunction function, Ord2 nextOrd) {
                return OrdUtils.thenOrd(this, function, nextOrd);
            }

            @Override // app.functions.Ord2.Comparator2
            public final boolean equal(Object o, Object o1) {
                return OrdUtils.isEqual(this, o, o1);
            }
        };
    }

    public static Object multiply(Ord2.Comparator2 comparator, int i, Object obj) {
        return obj;
    }

    public static UnaryFunction equalTo(Ord2.Comparator2 comparator, Object obj) {
        return FunctionFactory.createCombined(new SingleArgFunction(2), comparator.compare(obj));
    }

    public static UnaryFunction prependTo(Ord2.Comparator2 comparator, Object obj) {
        ActionSwitch actionSwitch = new ActionSwitch(obj, 1);
        UnaryFunction compare = comparator.compare(obj);
        return new ComposedFunction3(0, actionSwitch, compare);
    }

    public static Object sumWith(Ord2.Comparator2 comparator, Object obj, Thunk thunk) {
        // thunk is evaluated once, here, to get the list, and its elements are then consumed one
        // at a time.
        Observable list = (Observable) thunk.get();
        while (true) {
            // An empty list returns the start value unchanged.
            if (list instanceof Observable.Empty) {
                return obj;
            }
            // Each step appends the head to the running value. With pick, starting at 3 over 5 and
            // then 2, 3 against 5 keeps 5 and 5 against 2 keeps 5, giving 5.
            obj = comparator.append(obj, list.head());
            list = list.tail();
        }
    }

    public static <A> Ord2.Comparator2 thenOrd(Ord2.Comparator2 comparator, UnaryFunction unaryFunction, Ord2 ord2) {
        // The secondary comparator is read from ord2 once, when the chained comparator is built.
        Ord2.Comparator2 secondary = ord2.comparator;
        return new Ord2.Comparator2<A>() {
            @Override // app.functions.Ord2.Comparator2
            public final Object append(Object o, Object o1) {
                return OrdUtils.pick(this, o, o1);
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction<A, Ordering> compare(A a) {
                // The curried form binds both comparisons to a: the primary to a itself and the
                // secondary to its mapped value. ComparisonFunction kind 0 consults the secondary
                // only on EQ.
                UnaryFunction first = comparator.compare(a);
                UnaryFunction function = unaryFunction;
                Object mapped = function.apply(a);
                UnaryFunction second = secondary.compare(mapped);
                return new ComparisonFunction(0, first, second, function);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2.Comparator2 dual() {
                return OrdUtils.reversed(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Equivalence equal() {
                return OrdUtils.toMonoid(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Object multiply1p(int i, Object o) {
                return OrdUtils.multiply(this, i, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2 ord() {
                return OrdUtils.toOrd(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction prepend(Object o) {
                return OrdUtils.prependTo(this, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Object sum(Object o, Thunk thunk) {
                return OrdUtils.sumWith(this, o, thunk);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Equivalence.EquivalenceStrategy then(UnaryFunction function, Equivalence equivalence) {
                return OrdUtils.thenWith(this, function, equivalence);
            }

            @Override // app.functions.Ord2.Comparator2
            public final BoolMonoid.Combiner dualCombiner() {
                return OrdUtils.dual2(this);
            }

            @Override // app.functions.Ord2.Comparator2
            public final UnaryFunction equal(Object o) {
                return OrdUtils.equalTo(this, o);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ord2.Comparator2 then(UnaryFunction function, Ord2 nextOrd) {
                return OrdUtils.thenOrd(this, function, nextOrd);
            }

            @Override // app.functions.Ord2.Comparator2
            public final boolean equal(Object o, Object o1) {
                return OrdUtils.isEqual(this, o, o1);
            }

            @Override // app.functions.Ord2.Comparator2
            public final Ordering compare(A a, A a2) {
                // The mapping is applied only when the primary comparison ties, so a primary LT or
                // GT never calls the function.
                Ordering ordering = comparator.compare(a, a2);
                // Ties are broken by comparing the mapped values
                if (ordering == Ordering.EQ) {
                    UnaryFunction function = unaryFunction;
                    Object mapped = function.apply(a);
                    Object mapped2 = function.apply(a2);
                    ordering = secondary.compare(mapped, mapped2);
                }
                return ordering;
            }
        };
    }

    public static Equivalence.EquivalenceStrategy thenWith(Ord2.Comparator2 comparator, UnaryFunction unaryFunction, Equivalence equivalence) {
        // The strategy is taken from the secondary equivalence and passed to PairEquivalence with
        // this comparator and the mapping.
        return new PairEquivalence(comparator, equivalence.strategy, unaryFunction);
    }

    public static Ord2 toOrd(Ord2.Comparator2 comparator) {
        return new Ord2<>(comparator);
    }

    public static BoolMonoid.Combiner dual2(Ord2.Comparator2 comparator) {
        // The dual comparator also serves as the dual combiner.
        return comparator.dual();
    }

    public static Equivalence toMonoid(Ord2.Comparator2 comparator) {
        return new Equivalence<>(comparator);
    }

    public static Boolean equalToBoolean(Ordering ordering) {
        return Boolean.valueOf(ordering == Ordering.EQ);
    }

    public static Object choose(Object obj, Object obj2, Ordering ordering) {
        // Same tie rule as pick: obj2 wins unless the ordering is GT.
        if (ordering != Ordering.GT) {
            return obj2;
        }
        return obj;
    }

    public static boolean isEqual(Ord2.Comparator2 comparator, Object obj, Object obj2) {
        // Equality here means comparing EQ, not equals, so two values the comparator ranks equal
        // match even if equals would not.
        if (comparator.compare(obj, obj2) == Ordering.EQ) {
            return true;
        }
        return false;
    }

    /** The names some comparators forward under; each is the member named beside it. */
    public static Object sum(Ord2.Comparator2 comparator, Object obj, Thunk thunk) {
        return sumWith(comparator, obj, thunk);
    }

    public static Object multiply1p(Ord2.Comparator2 comparator, int i, Object obj) {
        return multiply(comparator, i, obj);
    }

    public static Object append(Ord2.Comparator2 comparator, Object obj, Object obj2) {
        return pick(comparator, obj, obj2);
    }

    public static Ord2 ord(Ord2.Comparator2 comparator) {
        return toOrd(comparator);
    }

    public static BoolMonoid.Combiner dualSemigroup(Ord2.Comparator2 comparator) {
        return dual2(comparator);
    }

    public static Equivalence equality(Ord2.Comparator2 comparator) {
        return toMonoid(comparator);
    }

    public static Equivalence.EquivalenceStrategy thenEqual(Ord2.Comparator2 comparator, UnaryFunction unaryFunction, Equivalence equivalence) {
        return thenWith(comparator, unaryFunction, equivalence);
    }

    public static Ord2.Comparator2 dualOrd(Ord2.Comparator2 comparator) {
        // Returns a fresh argument-swapping comparator, exactly as reversed does.
        return reversed(comparator);
    }
}
