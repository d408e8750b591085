/*
 * Holds one static SLF4J logger named after this class.
 */
package app.prinoro;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppLog {
    public static final Logger LOG = LoggerFactory.getLogger(AppLog.class);
}
