package app.links;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dispatch.Observable;

/**
 * Rewrites of link paths: a route's pattern matched against a path resolves to the URI to open.
 * The app defines none.
 */
public final class UriRoutes {
    public static final Observable<Route> routes = Observable.empty();

    private UriRoutes() {
    }

    public abstract static class Route {
        public final Pattern pattern;

        public Route(String regex) {
            this.pattern = Pattern.compile(regex);
        }

        public final Pattern pattern() {
            return pattern;
        }

        /** The URI for a path that the pattern matched. */
        public abstract URI resolve(Matcher matcher);
    }
}
