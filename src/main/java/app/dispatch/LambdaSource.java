package app.dispatch;

import app.functions.BinaryFunction;

/**
 * Two-argument functions picked by kind. Only kind 1 is made (SchedulerSetup) and nothing calls
 * it; its body is unknown, so it keeps the first argument.
 */
public final class LambdaSource implements BinaryFunction<Object, Object, Object> {
    public final int kind;

    public LambdaSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return first;
    }
}
