package functions;

import android.app.Activity;

import app.functions.UnaryFunction;
import app.functions.Unit;

/**
 * Functions bound to an activity, picked by kind. Kind 5 (the default, VideoActivity) shows the
 * given text as the activity's title.
 */
public final class ActivityFunctions implements UnaryFunction {
    public final Activity activity;
    public final int kind;

    public ActivityFunctions(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object title) {
        activity.setTitle((CharSequence) title);
        return Unit.UNIT;
    }
}
