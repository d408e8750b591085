package app.tracking;

import android.app.Application;

import jp.lanvavex.sumo.domain.user.User;

/**
 * Hooks of the additional loggers ({@link analytics.TrackerRegistry#trackers}): attached to the
 * application at launch, and told the user once the server has created it.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public interface AppLifecycleListener {
        void attach(Application application);

        void onUserCreated(User user);
    }
}
