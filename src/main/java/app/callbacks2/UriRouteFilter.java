/*
 * Provides URI matching and routing steps built around the stored URI, with the kind code choosing
 * the step. Kind 0 and any kind outside 0 to 5 test the URI's path against a regex. Kinds 1 and 3
 * compare paths only, and kind 4 compares whole URIs. Kind 2 builds a web-view fragment for the
 * URI, and kind 5 pairs a route with a matcher over the path.
 */
package app.callbacks2;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dispatch.Observable;
import app.functions.Pair;
import app.functions.UnaryFunction;
import app.links.UriRoutes;
import routing.UrlRequester;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

import jp.lanvavex.sumo.app.activities.detail.KantoseishinVoteActivity;
import jp.lanvavex.sumo.app.activities.detail.WebOnlyActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;

import org.slf4j.Logger;

public final class UriRouteFilter implements UnaryFunction {
    public final URI uri;
    public final int kind;

    public UriRouteFilter(URI uri, int kind) {
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object param) {
        switch (kind) {
            case 0: {
                String regex = (String) param;
                Logger logger = KantoseishinVoteActivity.logger;
                // Pattern.matches needs the whole path to match, so "/vote/.*" accepts "/vote/12"
                // but "vote" alone does not.
                return Pattern.matches(regex, uri.getPath());
            }
            case 1: {
                URI other = (URI) param;
                String tag = WebOnlyActivity.fragmentTag;
                // Only paths are compared, so host and query are ignored: "/a?x=1" and "/a?x=2"
                // count as equal.
                return other.getPath().equals(uri.getPath());
            }
            case 2: {
                String rewrittenUrlString = (String) param;
                Logger logger = WithZenveroSelectorActivity.logger;
                Logger fragmentLogger = WebViewFragment.logger;
                // The fragment is built with withoutHistory, and its URL filter is a
                // SwitchFunction holding the rewritten URL string with kind 1.
                return new WebViewFragmentBuilder(uri)
                        .withoutHistory()
                        .withUrlFilter(new app.dispatch.SwitchFunction(rewrittenUrlString, 1))
                        .newFragment();
            }
            case 3:
                return ((URI) param).getPath().equals(uri.getPath());
            case 4: {
                URI uri2 = (URI) param;
                Logger logger = WebViewFragment.logger;
                // URI.equals compares every component, so a different query string makes the URIs
                // unequal, unlike kinds 1 and 3.
                return uri.equals(uri2);
            }
            case 5: {
                UriRoutes.Route route = (UriRoutes.Route) param;
                Observable<UriRoutes.Route> routes = UriRoutes.routes;
                Matcher matcher = route.pattern().matcher(uri.getPath());
                // The matcher has not tried a match yet; whoever reads the pair must call
                // matches() or find() before reading its groups.
                return new Pair(matcher, route);
            }
            default: {
                String regex = (String) param;
                Logger logger = UrlRequester.logger;
                return Pattern.matches(regex, uri.getPath());
            }
        }
    }
}
