package forms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The form-encoded requests of the app (the vote page's posts); CaseFunction kind 16 builds their
 * bodies under this logger.
 */
public final class FormRequests {
    public static final Logger logger = LoggerFactory.getLogger(FormRequests.class);

    private FormRequests() {
    }
}
