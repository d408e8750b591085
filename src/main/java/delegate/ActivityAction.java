package delegate;

import android.content.Intent;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;

/**
 * Activity actions picked by kind: 5 reloads the ranking and star tables (refresh menu); 6 starts
 * the screen that an external link resolved to.
 */
public final class ActivityAction implements ValueConsumer<Object> {
    public final android.app.Activity activity;
    public final int kind;

    public ActivityAction(android.app.Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 5) {
            FragmentDismisser.dismissFragment(((QuabefenDalrenoActivity) activity).getSupportFragmentManager(),
                    QuabefenDalrenoActivity.FRAGMENT_TAG);
        } else if (value instanceof Intent) {
            activity.startActivity((Intent) value);
        }
    }
}
