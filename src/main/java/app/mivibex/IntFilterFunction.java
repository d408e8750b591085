package app.mivibex;

import app.functions.UnaryFunction;

import app.dispatch.Observable;

import app.zenvero.ZenveroItem;

import app.navigation.model.NavigationItem;



public final class IntFilterFunction implements UnaryFunction {
    public final int mode;
    public final int value;

    public IntFilterFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        if (mode == 0) {
            // Copy the list without the entries equal to value
            Observable list = (Observable) obj;
            Observable.Builder builder = new Observable.Builder<>();
            while (true) {
                // The walk stops at the first node that is not a Observable.Cons. Only heads not equal to
                // value reach the builder.
                if (!(list instanceof Observable.Cons)) {
                    return builder.build();
                }
                Object head = list.head();
                if (((Integer) head).intValue() != value) {
                    builder.add(head);
                }
                list = list.tail();
            }
        }
        // Mode 1 compares navigationId. Any mode other than 0 or 1 compares ZenveroItem id.
        if (mode == 1) {
            return ((NavigationItem) obj).navigationId == value;
        }
        return ((ZenveroItem) obj).day == value;
    }

}
