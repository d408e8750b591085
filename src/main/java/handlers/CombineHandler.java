package handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.functions.Function3;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;

/**
 * Steps through the first-launch tutorial, picked by kind (9). Given a step's callback, the step
 * and the next step's id, it removes the finished step and shows the next hidden step of the
 * overlay; the next id is passed on.
 */
public final class CombineHandler implements Function3<Object, Object, Object, Object> {
    public final PortalActivity activity;
    public final int kind;

    public CombineHandler(PortalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object callback, Object step, Object nextId) {
        final FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            return nextId;
        }
        manager.beginTransaction().remove((Fragment) step).commitNow();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getId() == R.id.container_overlay && fragment.isHidden()) {
                manager.beginTransaction().show(fragment).commitNow();
                break;
            }
        }
        return nextId;
    }
}
