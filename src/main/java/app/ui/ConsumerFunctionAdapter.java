package app.ui;

import app.lambda.Function1;
import app.rxcore.SingleSource;

import util.function.ThrowingConsumer;
import util.function.ThrowingFunction;

/**
 * accept runs the function and drops its result. apply returns the result cast to SingleSource and
 * throws ClassCastException otherwise.
 */
public final class ConsumerFunctionAdapter implements ThrowingFunction, ThrowingConsumer {
    public final Function1 function;

    public ConsumerFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        function.invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (SingleSource) function.invoke(obj);
    }


}
