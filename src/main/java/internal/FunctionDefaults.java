package internal;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * RxJava's shared no-op callbacks (io.reactivex.rxjava3.internal.functions.Functions) under the
 * names the app's player code uses.
 */
public final class FunctionDefaults {
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();

    private FunctionDefaults() {
    }
}
