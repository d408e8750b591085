package app.mivibex;

import app.functions.s_2;

import app.dispatch.k_2;

public final class IntMapFunction implements s_2 {
    public final int mode;
    public final int value;

    public IntMapFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object a(Object obj) {
        // Mode 0 builds a k_2.b_2 from the list and the boxed value. Other modes test equality.
        if (mode == 0) {
            k_2 list = (k_2) obj;
            Integer integer = value;
            return new k_2.b_2<>(list, integer);
        } else {
            return ((Integer) obj).intValue() == value;
        }
    }
}
