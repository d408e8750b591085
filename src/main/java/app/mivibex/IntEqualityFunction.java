/*
 * Tests whether an Integer argument equals the stored int: mode 0 uses Integer.equals with
 * autoboxing, other modes compare unboxed values; non-Integer arguments fail the cast.
 */
package app.mivibex;

import app.functions.UnaryFunction;


public final class IntEqualityFunction implements UnaryFunction<Object, Boolean> {
    public final int mode;
    public final int value;

    public IntEqualityFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Boolean apply(Object obj) {
        if (this.mode == 0) {
            return ((Integer) obj).equals(this.value);
        } else {
            return ((Integer) obj).intValue() == this.value;
        }
    }
}
