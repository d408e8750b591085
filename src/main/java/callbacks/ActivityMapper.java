package callbacks;

import app.callbacks.ActivityResultEvent;

import io.reactivex.rxjava3.functions.Predicate;

import jp.lanvavex.sumo.R;

/**
 * Filters an activity's callbacks, picked by kind; kind 4 passes those of the portal's summary page.
 */
public final class ActivityMapper implements Predicate<Object> {
    public final Object activity;
    public final int kind;

    public ActivityMapper(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return ((ActivityResultEvent) value).requestCode == R.id.portal;
    }
}
