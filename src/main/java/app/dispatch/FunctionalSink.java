package app.dispatch;

import app.functions.BinaryFunction;

/**
 * Two-argument string tests picked by kind. Kind 1 tells whether the second string matches the
 * first as a regular expression.
 */
public final class FunctionalSink implements BinaryFunction {
    public final int kind;

    public FunctionalSink(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return ((String) second).matches((String) first);
    }
}
