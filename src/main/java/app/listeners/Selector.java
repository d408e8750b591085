package app.listeners;

import android.os.Bundle;

import app.functions.UnaryFunction;
import app.lifecycle.LifecycleEvent;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Tests picked by kind: 4 passes the DESTROY lifecycle event; 16 passes result extras that carry
 * the selected tournament's name ("zenvero_name").
 */
public final class Selector implements Predicate<Object>, UnaryFunction<Object, Boolean> {
    public final int kind;

    public Selector(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        if (kind == 16) {
            return value instanceof Bundle && ((Bundle) value).containsKey("zenvero_name");
        }
        return value == LifecycleEvent.DESTROY;
    }

    @Override
    public final Boolean apply(Object value) {
        return test(value);
    }
}
