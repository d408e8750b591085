package data;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;
import app.functions.UnaryFunction;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

/**
 * Functions of the portal, picked by kind: 16 reads the launch intent's FORCE_START flag (false
 * when absent); 17 gives a tutorial step's callback id, as present.
 */
public final class ValueFunction implements UnaryFunction<Object, Object> {
    public final int kind;

    public ValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 16:
                return ((Intent) value).getBooleanExtra(PortalActivity.FORCE_START, false);
            default:
                return new Maybe.Some<>(callbackId((Fragment) value));
        }
    }

    public static Integer callbackId(Fragment fragment) {
        return ((LifecycleFragment) fragment).activityResultHelper.resultCode_;
    }
}
