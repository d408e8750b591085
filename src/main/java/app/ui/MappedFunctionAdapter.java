/*
 * Adapts a Kotlin Function1 to a ThrowingFunction whose result is cast according to kind. Kind 0
 * expects a Boolean and any other kind a SingleSource; a result of the other type throws
 * ClassCastException at the cast.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.SingleSource;

import util.function.ThrowingFunction;

public final class MappedFunctionAdapter implements ThrowingFunction {
    public final int kind;
    public final Function1 mapper;

    public MappedFunctionAdapter(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.mapper;
        switch (this.kind) {
            case 0:
                return (Boolean) function.invoke(obj);
            default:
                return (SingleSource) function.invoke(obj);
        }
    }


}
