/*
 * Combines two predicates as a short-circuit AND: the value must first pass first, then third maps
 * it and second tests the mapped result, so third and second run only when first passed.
 */
package app.functions;

public final class AndFunction<A,B,C> implements UnaryFunction<A,Boolean> {
    public final UnaryFunction<A, Boolean> first;
    public final UnaryFunction<B, Boolean> second;
    public final UnaryFunction<A, B> third;

    public AndFunction(UnaryFunction<A, Boolean> first, UnaryFunction<B, Boolean> second, UnaryFunction<A, B> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Boolean apply(A value) {
        return !first.apply(value) ? false : !second.apply(third.apply(value)) ? false : true;
    }
}
