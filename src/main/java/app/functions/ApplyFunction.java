/*
 * Kind 0 builds a ComposedFunction from both stored functions and the argument; any other kind
 * folds an Either argument with first, then second.
 */
package app.functions;

import app.dispatch.Either;

public final class ApplyFunction implements UnaryFunction {
    public final int kind;
    public final UnaryFunction first;
    public final UnaryFunction second;

    /**
     * Kind comes last in this constructor.
     */
    public ApplyFunction(UnaryFunction first, UnaryFunction second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object param1) {
        switch (kind) {
            case 0:
                return new ComposedFunction(first, second, param1);
        }
        return ((Either) param1).fold(first, second);
    }
}
