/*
 * Start callback that checks the registry for the launch speed analyzer entry on each activity
 * start. The check is skipped only for a WelcomeActivity once welcomeShown is true.
 */
package app.ui;

import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.util2.Registry;

public final class LaunchSpeedGate extends LifecycleCallbacks {
    public boolean welcomeShown = false;

    @Override
    public final void onStart(LifecycleActivity activity) {
        final boolean isWelcome = activity instanceof WelcomeActivity;
        // welcomeShown starts false and nothing in this class sets it, so here the check runs on
        // every start.
        if (!isWelcome || !welcomeShown) {
            final Registry registry = Registry.INSTANCE;
            app.dispatch.Maybe.fromCondition(registry.entries.containsKey("jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"),
                    new p9.z_2(1, registry, "jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer"));
        }
    }
}
