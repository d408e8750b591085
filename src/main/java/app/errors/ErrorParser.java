package app.errors;

import errors.SumoException;

/**
 * Finds the SumoException in a throwable's cause chain.
 */
public final class ErrorParser {
    /** The first SumoException among the throwable and its causes, or null when there is none. */
    public static SumoException parse(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof SumoException) {
                return (SumoException) t;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return null;
    }
}
