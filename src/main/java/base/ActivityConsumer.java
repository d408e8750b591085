package base;

import android.app.Activity;
import android.content.Intent;

import app.util.function.ValueConsumer;

/**
 * Activity steps, picked by kind; kind 5 starts the given intent from the activity.
 */
public final class ActivityConsumer implements ValueConsumer<Object> {
    public final Activity activity;
    public final int kind;

    public ActivityConsumer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (value instanceof Intent) {
            activity.startActivity((Intent) value);
        }
    }
}
