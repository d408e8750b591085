package jp.lanvavex.sumo.app.contents.launch.tasks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The logger of the application-wide launch tasks that SumoApplication starts (extra loggers,
 * cookie store, mobile ads).
 */
public final class StartupTask {
    public static final Logger logger = LoggerFactory.getLogger(StartupTask.class);

    private StartupTask() {
    }
}
