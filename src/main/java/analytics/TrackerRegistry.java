package analytics;

import app.dispatch.Observable;
import app.tracking.AppInitializer;

/**
 * The additional loggers that the launch attaches (ExtraLoggerTask) and that learn the created
 * user (CreateUser). Analytics itself goes through AnalyticsTracker, so none is registered here.
 */
public final class TrackerRegistry {
    public static final Observable<AppInitializer.AppLifecycleListener> trackers =
            Observable.of(new AppInitializer.AppLifecycleListener[0]);

    private TrackerRegistry() {
    }
}
