package app.mivibex;

import app.functions.s_2;

import app.dispatch.k_2;

public final class IntPredicateFunction implements s_2 {
    public final int mode;
    public final int value;

    public IntPredicateFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object a(Object obj) {
        // Mode 0 expects a k_2 and hands d an equality check. Mode 1 tests inequality, and any
        // other mode tests equality.
        if (mode == 0) {
            return ((k_2) obj)
                    .d(new IntEqualityFunction(value, 0));
        }
        if (mode == 1) {
            return ((Integer) obj).intValue() != value;
        }
        return ((Integer) obj).intValue() == value;
    }
}
