package app.requests;

/**
 * How a request body is encoded.
 */
public enum RequestFormat {
    FORM,
    JSON
}
