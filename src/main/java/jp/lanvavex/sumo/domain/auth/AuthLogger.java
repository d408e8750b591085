package jp.lanvavex.sumo.domain.auth;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AuthLogger {

    /**
     * Static logger named after this class, which holds nothing else.
     */
    public static final Logger logger = LoggerFactory.getLogger(AuthLogger.class);
}
