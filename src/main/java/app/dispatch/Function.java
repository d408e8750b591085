/*
 * A UnaryFunction whose kind picks its behaviour: kind 0 returns a ContextFunction holding the
 * wrapped function and the argument without calling it, and any other kind casts the argument to
 * String and applies the function at once.
 */
package app.dispatch;

import app.functions.ContextFunction;
import app.functions.UnaryFunction;

public final class Function implements UnaryFunction {

    public final UnaryFunction function;
    public final int kind;

    public Function(UnaryFunction unaryFunction, int i) {
        this.kind = i;
        this.function = unaryFunction;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        UnaryFunction function = this.function;
        switch (i) {
            case 0:
                return new ContextFunction(1, function, obj);
            default:
                // A non-String argument fails here with a ClassCastException.
                return function.apply((String) obj);
        }
    }
}
