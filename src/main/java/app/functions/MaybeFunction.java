package app.functions;

import java.util.Objects;

/**
 * Curried functions picked by kind. Kind 22 (the default, from PredicateSwitch kind 20) is curried
 * equality: given a, it gives the test "b equals a", which backs an Equivalence.
 */
public final class MaybeFunction implements UnaryFunction<Object, UnaryFunction<Object, Boolean>> {
    public final int kind;

    public MaybeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final UnaryFunction<Object, Boolean> apply(final Object a) {
        return new UnaryFunction<Object, Boolean>() {
            @Override
            public Boolean apply(Object b) {
                return Objects.equals(a, b);
            }
        };
    }
}
