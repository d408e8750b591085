package app.net;

import okhttp3.OkHttpClient;

/**
 * A factory class that returns {@link OkHttpClient}.
 * The pseudo-singleton instance is re-used unless {@param clearCache}
 * is explicitly set to {@code true} which creates a new instance.
 */
public final class HttpClients {

    public static OkHttpClient instance;

    /**
     * Redirects are not followed, so 3xx responses reach callers unchanged.
     */
    public static OkHttpClient getClient(boolean clearCache) {
        if (!clearCache && instance != null)
            return instance;

        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .build();

        // Stored only while no shared client exists; a client built for clearCache true is
        // returned without replacing the shared one.
        if (instance == null)
            instance = client;

        return client;
    }
}
