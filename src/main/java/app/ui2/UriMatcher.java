/*
 * Tests an input against the stored URI, the test chosen by mode: modes 0 and 2 match a regex
 * string against the URI's path, mode 1 compares another URI's path for equality, and the default
 * mode checks a class's Route annotation values. ActivityRouter uses mode 3 as a predicate for
 * find.
 */
package app.ui2;

import java.net.URI;
import java.util.regex.Pattern;

import app.functions.UnaryFunction;
import jp.lanvavex.sumo.app.activities.detail.TicketActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import routing.Route;
import routing.UrlRequester;
import app.dispatch.Observable;
import app.dispatch.Maybe;
import app.callbacks.LifecycleActivity;
import app.callbacks2.UriRouteFilter;

import org.slf4j.Logger;

public final class UriMatcher implements UnaryFunction {
  public final int mode;

  public final URI uri;

  public UriMatcher(URI u, int m) {
    mode = m;
    uri = u;
  }

  @Override
  public Object apply(Object input) {
    switch (mode) {
      case 0:
        String p = (String) input;
        // Pattern.matches needs the whole path to match: /a/[0-9]+ matches /a/12 but not /a/12/b.
        // A URI without a path gives null, which throws.
        return Pattern.matches(p, uri.getPath());
      case 1:
        URI o = (URI) input;
        String tag = TicketActivity.fragmentTag;
        // Exact string equality, so /a and /a/ differ.
        return o.getPath().equals(uri.getPath());
      case 2:
        String pattern = (String) input;
        Logger logger = WithZenveroSelectorActivity.logger;
        String path = uri.getPath();
        // Same whole-path regex test as mode 0.
        return Pattern.matches(pattern, path);
      default:
        Class<? extends LifecycleActivity> c = (Class<? extends LifecycleActivity>) input;
        Logger log = UrlRequester.logger;
        // True when any Route value on the class matches. The class must carry Route,
        // since getAnnotation returns null otherwise.
        return Observable.of(c.getAnnotation(Route.class).value())
          .find(new UriRouteFilter(uri, 6))
          instanceof Maybe.Some;
    }
  }
}
