package functions;

import android.app.Activity;



/**
 * The action taken when nothing better was found, picked by kind. Kind 1 (the default,
 * VideoActivity without a page title) does nothing, so the layout's own title stays.
 */
public final class ActivityFallbacks implements Action {
    public final Activity activity;
    public final int kind;

    public ActivityFallbacks(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
