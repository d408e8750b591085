package app.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One logger named after this class, shared by any caller.
 */
public final class Logs {

    public static final Logger logger = LoggerFactory.getLogger(Logs.class);
}
