package app.mivibex;

import app.functions.UnaryFunction;

import app.dispatch.Observable;



public final class IntMapFunction implements UnaryFunction {
    public final int mode;
    public final int value;

    public IntMapFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 builds a Observable.Cons from the list and the boxed value. Other modes test equality.
        if (mode == 0) {
            Observable list = (Observable) obj;
            Integer integer = value;
            return new Observable.Cons<>(list, integer);
        } else {
            return ((Integer) obj).intValue() == value;
        }
    }
}
