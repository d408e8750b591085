/*
 * Lets one Kotlin Function1 serve as both a ThrowingPredicate and a ThrowingFunction. test unboxes
 * the result as a Boolean, and apply casts it to a SingleSource. A null result makes test throw
 * NullPointerException during unboxing.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.SingleSource;

import util.function.ThrowingFunction;
import util.function.ThrowingPredicate;

public final class PredicateFunctionAdapter implements ThrowingPredicate, ThrowingFunction {
    public final Function1 function;

    public PredicateFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (SingleSource) function.invoke(obj);
    }

    @Override
    public final boolean test(Object obj) {
        Function1 function = this.function;
        return ((Boolean) function.invoke(obj)).booleanValue();
    }


}
