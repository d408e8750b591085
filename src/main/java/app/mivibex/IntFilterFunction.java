package app.mivibex;

import zenvero.ZenveroItem;

import app.navigation.model.NavigationItem;

import app.functions.s_2;

import app.dispatch.k_2;

public final class IntFilterFunction implements s_2 {
    public final int mode;
    public final int value;

    public IntFilterFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object a(Object obj) {
        if (mode == 0) {
            // Copy the list without the entries equal to value
            k_2 list = (k_2) obj;
            k_2.a_2 builder = new k_2.a_2<>();
            while (true) {
                // The walk stops at the first node that is not a k_2.b_2. Only heads not equal to
                // value reach the builder.
                if (!(list instanceof k_2.b_2)) {
                    return builder.d();
                }
                Object head = list.m();
                if (((Integer) head).intValue() != value) {
                    builder.c(head);
                }
                list = list.w();
            }
        }
        // Mode 1 compares navigationId. Any mode other than 0 or 1 compares ZenveroItem id.
        if (mode == 1) {
            return ((NavigationItem) obj).navigationId == value;
        }
        return ((ZenveroItem) obj).id == value;
    }

}
