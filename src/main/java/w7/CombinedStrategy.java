package w7;

import app.dispatch.Either;
import app.functions.Equivalence;
import app.functions.UnaryFunction;

/**
 * Equality of two-sided values built from one equality per side. Kind 1 compares Eithers: two
 * Lefts by the left equality, two Rights by the right one; a Left never equals a Right.
 */
public final class CombinedStrategy implements Equivalence.EquivalenceStrategy<Object> {
    public final int kind;
    public final Equivalence.EquivalenceStrategy left;
    public final Equivalence.EquivalenceStrategy right;

    public CombinedStrategy(int kind, Equivalence.EquivalenceStrategy left, Equivalence.EquivalenceStrategy right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final UnaryFunction<Object, Boolean> equal(Object value) {
        return androidx.recyclerview.widget.p_2.a(this, value);
    }

    @Override
    public final boolean equal(Object first, Object second) {
        Either a = (Either) first;
        Either b = (Either) second;
        if (a instanceof Either.Left && b instanceof Either.Left) {
            return left.equal(((Either.Left) a).value, ((Either.Left) b).value);
        }
        if (a instanceof Either.Right && b instanceof Either.Right) {
            return right.equal(((Either.Right) a).value, ((Either.Right) b).value);
        }
        return false;
    }
}
