/*
 * Adapts a BoolMonoid.Combiner into a Semigroup and stores an identity value beside it. Both
 * append and prepend forward straight to the wrapped combiner, and the identity is only held here.
 */
package app.functions;

public final class WrappedSemigroup<A> implements Monoid.Semigroup<A> {

    public final A identity;
    public final BoolMonoid.Combiner<A> semigroup;


    public WrappedSemigroup(BoolMonoid.Combiner<A> semigroup, A identity) {
        this.identity = identity;
        this.semigroup = semigroup;
    }

    @Override
    public A append(A identity, A b) {
        return semigroup.append(identity,b);
    }

    @Override
    public UnaryFunction<A, A> prepend(A identity) {
        return (UnaryFunction<A, A>) semigroup.prepend(identity);
    }
}
