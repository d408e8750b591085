package notice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The log of the notice dialog's shown-state (ValueProvider kind 2 reads it under this logger). */
public final class NoticeLog {
    public static final Logger log = LoggerFactory.getLogger(NoticeLog.class);

    private NoticeLog() {
    }
}
