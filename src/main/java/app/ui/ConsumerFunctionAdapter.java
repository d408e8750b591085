/*
 * Wraps one Kotlin Function1 so it can be passed where an RxJava Consumer or a ThrowingFunction is
 * expected. Both methods invoke the same function: accept drops its result, and apply returns it
 * cast to a SingleSource.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.SingleSource;

import util.function.ThrowingFunction;

public final class ConsumerFunctionAdapter implements ThrowingFunction, Consumer {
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
