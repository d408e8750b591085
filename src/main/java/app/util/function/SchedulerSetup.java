/*
 * Its static initializer runs two constructions once, on class load, and stores neither result.
 */
package app.util.function;

import app.dispatch.LambdaSource;
import app.functions.FunctionFactory;
import app.functions.ValueConverter;

public final class SchedulerSetup {
    static {
        FunctionFactory.createWrapped(new LambdaSource(1));
        new ValueConverter(6);
    }
}
