package app.functions;

/**
 * Small predicates picked by kind.
 * Kind 0: curried, it gives the identity function for any key (ConditionFunction kind 0 then
 * compares the value itself).
 * Kind 9: a Boolean value as its own test.
 * Kind 11: keeps every preference it is given (no narrower test is known).
 */
public final class PredicateFunction implements UnaryFunction {
    public final int kind;

    public PredicateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return new UnaryFunction<Object, Object>() {
                    @Override
                    public Object apply(Object t) {
                        return t;
                    }
                };
            case 9:
                return (Boolean) value;
            default:
                return Boolean.TRUE;
        }
    }
}
