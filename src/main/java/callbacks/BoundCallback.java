package callbacks;

import app.callbacks.ActivityResultEvent;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.util.function.ValueConsumer;

import io.reactivex.rxjava3.functions.Predicate;

import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;

/**
 * Callback steps bound to a target, picked by kind: 7 shows the fetched tournament name as the
 * favourites screen's toolbar message; 8 passes the results of the listed callback ids.
 */
public final class BoundCallback implements ValueConsumer<Object>, Predicate<Object> {
    public final Object target;
    public final int kind;

    public BoundCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        final Maybe name = (Maybe) value;
        if (name instanceof Maybe.Some) {
            ((EllaroNativeActivity) target).toolbarScreen.showToolbarMessage((String) name.get());
        }
    }

    @Override
    public final boolean test(Object value) {
        final int id = ((ActivityResultEvent) value).requestCode;
        for (Object candidate : (Observable) target) {
            if (candidate instanceof Integer && (Integer) candidate == id) {
                return true;
            }
        }
        return false;
    }
}
