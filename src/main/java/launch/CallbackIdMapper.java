/*
 * Filters activity-result events, keeping only those whose request code equals the callback id
 * fixed at construction.
 */
package launch;

import app.callbacks.ActivityResultEvent;

/**
 * Passes the callbacks sent under one callback id.
 */
public final class CallbackIdMapper implements io.reactivex.rxjava3.functions.Predicate<Object> {
    public final int callbackId;

    public CallbackIdMapper(int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public final boolean test(Object event) {
        // An event of any other type throws here on the cast.
        return ((ActivityResultEvent) event).requestCode == callbackId;
    }
}
