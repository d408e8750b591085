package o9;

import app.callbacks.ActivityResultEvent;
import app.functions.UnaryFunction;

/**
 * Tests picked by kind. 2 tells whether a request code is the one the activity result answers.
 */
public final class RequestCodeMatch implements UnaryFunction {
    public final Object target;
    public final int kind;

    public RequestCodeMatch(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((Integer) value).intValue() == ((ActivityResultEvent) target).requestCode;
    }
}
