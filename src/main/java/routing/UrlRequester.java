package routing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.api.ServerSettings;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.navigation.model.NavigationItem;
import app.navigation.model.NavigationItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the URIs of the app server's pages and opens them in the screen whose {@link Route}
 * matches, passing the URI (or a drawer item's navigation id) in a nested bundle of the intent.
 */
public final class UrlRequester {
    public static final Logger logger = LoggerFactory.getLogger(UrlRequester.class);

    /** The extra holding the nested bundle. */
    public static final String BUNDLE_KEY = UrlRequester.class.getName() + "_bundle_key";
    /** In the nested bundle: the page's java.net.URI. */
    public static final String URI_KEY = UrlRequester.class.getName() + "_uri_key";
    /** In the nested bundle: the drawer item's navigation id. */
    public static final String navigationIdKey = UrlRequester.class.getName() + "_navigation_id_key";
    /** In the nested bundle: the app shortcut that launched the screen. */
    public static final String EXTRA_SHORTCUT = UrlRequester.class.getName() + "_shortcut_key";

    /** The screens that carry a Route, in the order their patterns are tried. */
    public static final Observable<Class<?>> ROUTES = Observable.from(load(
            "jp.lanvavex.sumo.app.activities.top.PortalActivity",
            "jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity",
            "jp.lanvavex.sumo.app.activities.top.TorikumiActivity",
            "jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity",
            "jp.lanvavex.sumo.app.activities.top.WithNavigationActivity",
            "jp.lanvavex.sumo.app.activities.top.WebViewActivityForGallery",
            "jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity",
            "jp.lanvavex.sumo.app.activities.detail.HighAchievementActivity",
            "jp.lanvavex.sumo.app.activities.detail.KantoseishinRankingActivity",
            "jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity",
            "jp.lanvavex.sumo.app.activities.detail.VideoActivity",
            "jp.lanvavex.sumo.app.activities.detail.TicketActivity",
            "jp.lanvavex.sumo.app.activities.detail.TanimachiActivity",
            "jp.lanvavex.sumo.app.activities.detail.GlossaryActivity",
            "jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity",
            "jp.lanvavex.sumo.app.activities.detail.SettingsActivity",
            "jp.lanvavex.sumo.app.activities.detail.ColumnListActivity",
            "jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy",
            "jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity"));

    /** A page that no Route matches is shown in a plain web screen. */
    public static final Class<?> DEFAULT_ROUTE = load("jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity").get(0);

    /** Where a drawer item or shortcut goes when no screen lists it: the portal. */
    public static final Class<?> fallbackActivity = load("jp.lanvavex.sumo.app.activities.top.PortalActivity").get(0);

    private UrlRequester() {
    }

    public static List<Class<?>> load(String... names) {
        final List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name));
            } catch (ClassNotFoundException | LinkageError e) {
                logger.warn("route target missing: " + name, e);
            }
        }
        return classes;
    }

    /** The absolute URI of a server path such as "/api/v1/tanimachi", on the configured server. */
    public static URI buildUri(String path) {
        return URI.create(ServerSettings.url(path));
    }

    /** The server path with the given query parameters appended (values URL-encoded). */
    public static URI buildUri(String path, Map<String, String> query) {
        final StringBuilder sb = new StringBuilder(path);
        char separator = path.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : query.entrySet()) {
            try {
                sb.append(separator).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
            separator = '&';
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return URI.create(sb.toString());
        }
        return buildUri(sb.toString());
    }

    /** The same page (path, query and fragment) on the configured server. */
    public static URI toUri(Context context, URI route) {
        final String raw = route.getRawPath() == null ? "" : route.getRawPath();
        final String query = route.getRawQuery() == null ? "" : "?" + route.getRawQuery();
        final String fragment = route.getRawFragment() == null ? "" : "#" + route.getRawFragment();
        return buildUri(raw + query + fragment);
    }

    public static Maybe<Bundle> extras(Intent intent) {
        return intent == null ? Maybe.none() : Maybe.ofNullable(intent.getBundleExtra(BUNDLE_KEY));
    }

    /** The page URI carried by the intent: the nested bundle's URI, else the intent's data. */
    public static Maybe<URI> getUri(Intent intent) {
        final Maybe<Bundle> bundle = extras(intent);
        if (bundle instanceof Maybe.Some) {
            final Serializable value = bundle.get().getSerializable(URI_KEY);
            if (value instanceof URI) {
                return new Maybe.Some<>((URI) value);
            }
        }
        if (intent != null && intent.getData() != null) {
            try {
                return new Maybe.Some<>(new URI(intent.getData().toString()));
            } catch (URISyntaxException e) {
                logger.warn("invalid intent data", e);
            }
        }
        return Maybe.none();
    }

    /** The path of the intent's page URI. */
    public static Maybe<String> apiPath(Intent intent) {
        final Maybe<URI> uri = getUri(intent);
        return uri instanceof Maybe.Some && uri.get().getPath() != null && !uri.get().getPath().isEmpty()
                ? new Maybe.Some<>(uri.get().getPath()) : Maybe.none();
    }

    /** The drawer item the intent was started for (its callers go on from the item, as navigationItem's do). */
    public static Maybe<NavigationItem> getNavigationId(Intent intent) {
        return navigationItem(intent);
    }

    /** The drawer item the intent was started for (by the navigation id in the nested bundle). */
    public static Maybe<NavigationItem> navigationItem(Intent intent) {
        final Maybe<Bundle> bundle = extras(intent);
        if (bundle instanceof Maybe.Some && bundle.get().containsKey(navigationIdKey)) {
            return Maybe.ofNullable(NavigationItems.findItem(bundle.get().getInt(navigationIdKey)));
        }
        return Maybe.none();
    }

    /** The path patterns of the screen's Route; none when it has no Route. */
    public static Observable<String> findUrls(Class<?> activity) {
        final Route route = activity.getAnnotation(Route.class);
        return route == null ? Observable.empty() : Observable.of(route.value());
    }

    /** The first screen whose Route matches the URI's path as a whole. */
    public static Maybe<Class<?>> findRoute(URI uri) {
        final String path = uri.getPath();
        if (path == null) {
            return Maybe.none();
        }
        for (Class<?> activity : ROUTES) {
            for (String pattern : findUrls(activity)) {
                if (Pattern.matches(pattern, path)) {
                    return new Maybe.Some<>(activity);
                }
            }
        }
        return Maybe.none();
    }

    /** True when the URI is on the app's server (or the placeholder site) and not another site. */
    public static boolean isAppUri(URI uri) {
        final String host = uri.getHost();
        if (host == null) {
            // A relative link is the app's; one with a scheme and no host (mailto:, tel:) is not.
            return uri.getScheme() == null;
        }
        final URI base = URI.create(ServerSettings.baseUrl());
        return host.equalsIgnoreCase(base.getHost()) || "site.example".equalsIgnoreCase(host)
                || "app.example".equalsIgnoreCase(host);
    }

    /** An intent for the screen that shows the URI, carrying the URI in the nested bundle. */
    public static Intent intentFor(Context context, URI uri) {
        final Maybe<Class<?>> route = findRoute(uri);
        final Intent intent = new Intent(context, route instanceof Maybe.Some ? route.get() : DEFAULT_ROUTE);
        final Bundle bundle = new Bundle();
        bundle.putSerializable(URI_KEY, uri);
        intent.putExtra(BUNDLE_KEY, bundle);
        return intent;
    }

    /**
     * Opens the URI: an app page in the screen whose Route matches it (a plain web screen when
     * none does), any other site in the browser.
     */
    public static void open(Activity activity, URI uri) {
        open(activity, uri, new Bundle());
    }

    /** As open(activity, uri); an app page's screen also gets the extras. */
    public static void open(Activity activity, URI uri, Bundle extras) {
        if (activity == null || uri == null) {
            return;
        }
        if (!isAppUri(uri)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
            } catch (ActivityNotFoundException e) {
                logger.warn("no browser for " + uri, e);
            }
            return;
        }
        activity.startActivity(intentFor(activity, uri).putExtras(extras));
    }
}
