/*
 * Holds one shared SLF4J logger named after the ZenveroLog class.
 */
package app.milevan;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ZenveroLog {
  public static final Logger log = LoggerFactory.getLogger(ZenveroLog.class);
}
