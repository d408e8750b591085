/*
 * Picks the activity class to open for a URI: a route class matching the URI when the activity
 * tracker's lists hold any entry that passes a filter, else the welcome activity.
 */
package app.ui2;

import java.net.URI;

import app.callbacks.LifecycleActivity;
import app.dispatch.Observable;
import app.functions.ExtractorFunction;
import app.lifecycle.ActivityStackLimiter;
import routing.UrlRequester;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.application.SumoApplication;

public final class ActivityRouter {
  public static final Class<? extends LifecycleActivity> welcomeActivity = WelcomeActivity.class;
  public static final Class<? extends LifecycleActivity> defaultActivity = welcomeActivity;

  public static Class<? extends LifecycleActivity> resolveActivity(URI uri) {
    ActivityStackLimiter tracker = SumoApplication.instance.activityTracker;
    ExtractorFunction transform = new ExtractorFunction(10);

    // Joins the recent and exempt activity lists, filters them with ExtractorFunction mode 10, and
    // routes by URI only when at least one entry is left.
    if (Observable.from(tracker.recentActivities).concat(Observable.from(tracker.exemptActivities)).filter(transform).size() > 0) {
      // Takes the first class in ROUTES whose Route values match the URI under UriMatcher mode 3,
      // or DEFAULT_ROUTE when none does.
      return (Class) Observable.from(UrlRequester.ROUTES).find(new UriMatcher(uri, 3)).orElse(UrlRequester.DEFAULT_ROUTE);
    }

    return welcomeActivity;
  }
}
