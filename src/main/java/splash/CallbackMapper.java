package splash;

import app.callbacks.ActivityResultEvent;

import jp.lanvavex.sumo.R;

/**
 * Kind 7: passes the favourites screen's result that reports the fetched tournament (callback id
 * ellaro_fetch_zenvero_callback).
 */
public final class CallbackMapper implements io.reactivex.rxjava3.functions.Predicate<Object> {
    public final int kind;

    public CallbackMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object event) {
        return ((ActivityResultEvent) event).requestCode == R.id.ellaro_fetch_zenvero_callback;
    }
}
