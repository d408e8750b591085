package o9;

import app.callbacks.ActivityResultEvent;
import app.functions.UnaryFunction;

/**
 * Tests picked by kind. 2 tells whether a request code is the one the activity result answers.
 */
public final class x_2 implements UnaryFunction {
    public final Object target;
    public final int kind;

    public x_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((Integer) value).intValue() == ((ActivityResultEvent) target).requestCode;
    }
}
