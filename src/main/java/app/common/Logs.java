package app.common;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One logger named after this class, shared by any caller.
 */
public final class Logs {

    public static final Logger logger = LoggerFactory.getLogger(Logs.class);

    /**
     * One application-wide launch task (an entry of LogTask's list), built to run.
     */
    public static io.reactivex.rxjava3.core.Completable process(Object entry) {
        return ((LaunchTask) entry).build();
    }
}
