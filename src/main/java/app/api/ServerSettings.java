package app.api;

/**
 * The one setting for the app server's base URL. The placeholder host stays the default; the
 * system property {@code sumo.server} (for example "http://127.0.0.1:8080") points every request
 * of {@link SumoApiClient}, the page URIs built from API paths and the base URL of the pages a
 * WebView shows at another server.
 */
public final class ServerSettings {
    public static final String PROPERTY = "sumo.server";
    public static final String DEFAULT_BASE_URL = "https://app.example";

    private ServerSettings() {
    }

    /**
     * Read on each call, so a test may set the property before the client is built. A trailing
     * slash is dropped, so paths starting with "/" can be appended.
     */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The absolute URL of a server path such as "/api/v1/glossary".
     */
    public static String url(String path) {
        return baseUrl() + path;
    }
}
