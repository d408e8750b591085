/*
 * Registered as activity lifecycle callbacks, it caps how many ordinary activities stay alive:
 * each created activity joins a bounded queue, and when the queue reaches ten the oldest entry is
 * removed and finished. PortalActivity and WelcomeActivity instances go to a separate list and are
 * never finished here. onActivityDestroyed drops the activity from both collections, so only live
 * activities count toward the limit; the other callbacks do nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;

/**
 * Limits number recent activities remaining in memory.
 */
public final class ActivityStackLimiter
        implements Application.ActivityLifecycleCallbacks {
    /**
     * Bound of the queue itself; the trim in onActivityCreated keeps the size well below this, so
     * offer does not run out of room under that callback alone.
     */
    private static final int CAPACITY = 24;

    /**
     * Keep track of activities.
     */
    public final LinkedBlockingQueue<Activity> recentActivities = new LinkedBlockingQueue<>(CAPACITY);

    /**
     * Portal and Welcome activities, which are not limited.
     */
    public final CopyOnWriteArrayList<Activity> exemptActivities = new CopyOnWriteArrayList<>();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof PortalActivity || activity instanceof WelcomeActivity) {
            exemptActivities.add(activity);
        } else {
            // Keep reference, queue size limited:
            recentActivities.offer(activity);
            // Finish oldest activity, maintaining max length:
            if (recentActivities.size() > 9) {
                Activity head = recentActivities.poll();
                // An activity that is already finishing is not finished a second time.
                if (!head.isFinishing()) {
                    head.finish();
                }
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // ignore
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // ignore
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // ignore
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // ignore
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // ignore
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Remove reference:
        exemptActivities.remove(activity);
        recentActivities.remove(activity);
    }
}
