package app.mivibex;

import app.functions.UnaryFunction;

import app.dispatch.Observable;



public final class IntPredicateFunction implements UnaryFunction<Object, Boolean> {
    public final int mode;
    public final int value;

    public IntPredicateFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Boolean apply(Object obj) {
        // Mode 0 expects a Observable and hands d an equality check. Mode 1 tests inequality, and any
        // other mode tests equality.
        if (mode == 0) {
            return ((Observable) obj)
                    .exists(new IntEqualityFunction(value, 0));
        }
        if (mode == 1) {
            return ((Integer) obj).intValue() != value;
        }
        return ((Integer) obj).intValue() == value;
    }
}
