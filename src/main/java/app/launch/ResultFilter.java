package app.launch;

import app.callbacks.ActivityResultEvent;

/**
 * Passes the results sent under one request (callback) id. Kind 0 is the only kind.
 */
public final class ResultFilter implements io.reactivex.rxjava3.functions.Predicate<Object> {
    public final int requestCode;
    public final int kind;

    public ResultFilter(int requestCode, int kind) {
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return ((ActivityResultEvent) value).requestCode == requestCode;
    }
}
