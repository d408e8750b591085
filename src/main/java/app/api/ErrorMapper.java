package app.api;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

import app.errors.ServiceUnavailableException;
import errors.SumoException;
import app.net.HttpErrorException;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * Maps the failures of an API call to the app's SumoException, whose constant gives the dialog
 * text and error code: offline and timeout failures, the server's error statuses, and anything
 * else as UNKNOWN_ERROR.
 */
public final class ErrorMapper {
    /**
     * Failures that mean the device has no usable connection.
     */
    public static final List<Class<? extends Throwable>> offlineExceptions = Arrays.asList(
            UnknownHostException.class, ConnectException.class, NoRouteToHostException.class, SSLException.class);

    public static final List<Class<? extends Throwable>> timeoutExceptions = Arrays.asList(
            SocketTimeoutException.class, InterruptedIOException.class);

    /**
     * Every type that toSumoException maps to its own constant.
     */
    public static final List<Class<? extends Throwable>> ERROR_TYPES = Arrays.asList(
            UnknownHostException.class, ConnectException.class, NoRouteToHostException.class, SSLException.class,
            SocketTimeoutException.class, InterruptedIOException.class,
            ServiceUnavailableException.class, HttpErrorException.class, SumoException.class);

    private ErrorMapper() {
    }

    /**
     * True when t or one of its causes is an instance of one of the types.
     */
    public static boolean matchesAnyType(Throwable t, List<Class<? extends Throwable>> types) {
        for (Throwable cause = t; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            for (Class<? extends Throwable> type : types) {
                if (type.isInstance(cause)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends Throwable> T find(Throwable t, Class<T> type) {
        for (Throwable cause = t; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            if (type.isInstance(cause)) {
                return type.cast(cause);
            }
        }
        return null;
    }

    public static SumoException toSumoException(Throwable t) {
        SumoException sumo = find(t, SumoException.class);
        if (sumo != null) {
            return sumo;
        }
        Exception cause = t instanceof Exception ? (Exception) t : new RuntimeException(t);
        if (find(t, ServiceUnavailableException.class) != null) {
            return SumoExceptionConstants.API_ACCESS_SERVICE_UNAVAILABLE.toSumoException(cause);
        }
        HttpErrorException http = find(t, HttpErrorException.class);
        if (http != null) {
            return SumoExceptionConstants.fromStatusCode(http.response.code(), app.dispatch.Maybe.empty()).toSumoException(http);
        }
        // Timeouts first: SocketTimeoutException is also an InterruptedIOException.
        if (matchesAnyType(t, timeoutExceptions)) {
            return SumoExceptionConstants.APP_TIMEOUT.toSumoException(cause);
        }
        if (matchesAnyType(t, offlineExceptions)) {
            return SumoExceptionConstants.APP_NETWORK_OFFLINE.toSumoException(cause);
        }
        return SumoExceptionConstants.UNKNOWN_ERROR.toSumoException(cause);
    }
}
