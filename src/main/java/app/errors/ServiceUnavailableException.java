package app.errors;

/**
 * The server answered 503: it is in maintenance. The crash handler opens the maintenance screen
 * when this is anywhere in an uncaught throwable's causes.
 */
public class ServiceUnavailableException extends RuntimeException {
    public ServiceUnavailableException() {
        super("Service Unavailable");
    }
}
