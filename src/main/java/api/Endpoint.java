package api;

import java.net.URI;

import app.api.ServerSettings;
import app.dispatch.Maybe;

/**
 * The server a request goes to. URUSHI is the app's own server and ASSETS its static files; both
 * get the app's version and platform headers. option is the Authorization value that the endpoint
 * takes, which none of them has in this build.
 */
public enum Endpoint {
    URUSHI,
    ASSETS,
    HELPDESK,
    OTHER;

    public final Maybe<String> option = Maybe.none();

    public static Endpoint fromUri(URI uri) {
        final String host = uri.getHost();
        if (host == null) {
            return OTHER;
        }
        final String serverHost = URI.create(ServerSettings.baseUrl()).getHost();
        if (host.equalsIgnoreCase(serverHost) || host.equalsIgnoreCase("app.example")
                || host.equalsIgnoreCase("site.example")) {
            final String path = uri.getPath();
            return path != null && path.startsWith("/assets") ? ASSETS : URUSHI;
        }
        if (host.equalsIgnoreCase("helpdesk.example") || host.toLowerCase().endsWith(".zendesk.com")) {
            return HELPDESK;
        }
        return OTHER;
    }
}
