/*
 * Produces a value on demand from the stored argument, chosen by mode. Most modes return something
 * taken from or built on the argument. Mode 2 instead reports a Google Play services error to
 * analytics and returns none.
 */
package app.ui2;

import android.os.Bundle;

import app.callbacks.LifecycleActivity;
import app.callbacks.NotificationConsumer;
import app.callbacks2.ActivityCallbackConsumer;
import app.dispatch.Maybe;
import app.fragments.VoteFragment;
import app.functions.Thunk;
import app.tracking.AnalyticsTracker;
import app.tracking.TrackingEvent;
import jp.lanvavex.sumo.app.activities.delegate.logic.UserTransitionInfo;
import jp.lanvavex.sumo.app.contents.launch.tasks.GooglePlayServiceException;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.joda.time.DateTime;

public final class LazyValueSupplier implements Thunk {
  public final Object value;

  public final int mode;

  public LazyValueSupplier(Object argument, int m) {
    value = argument;
    mode = m;
  }

  @Override
  public Object f() {
    switch (mode) {
      case 0:
        DateTime now = (DateTime) value;
        // Each call builds a fresh TransitionCount, so two calls give two separate objects.
        return new UserTransitionInfo.TransitionCount(1, now, true);
      case 1:
        VoteFragment d = (VoteFragment) value;
        return d.viewModel;
      case 2:
        GooglePlayServiceException e = (GooglePlayServiceException) value;
        // Unboxing this below throws NullPointerException when the exception carries no code.
        Integer errorCode = e.errorCode;
        Maybe.Some<String> m = new Maybe.Some<>("Not recovering error");
        Maybe.Some<Long> n = new Maybe.Some<>(errorCode.longValue());
        Bundle args = new Bundle();
        args.putString("category", "Google Play Service");
        args.putString("action", "Has installed");
        // Both Maybes are Some, so both consumers run and add to args before the event is built
        // from it; ActivityCallbackConsumer mode 7 and NotificationConsumer mode 9 decide the
        // keys.
        m.ifPresent(new ActivityCallbackConsumer(args, 7));
        n.ifPresent(new NotificationConsumer(args, 9));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The event's first two fields are none; all details travel in args.
        tracker.logEvent("google_play_services_event", new TrackingEvent(Maybe.none(), Maybe.none(), args));
        return Maybe.none();
      case 3:
        LifecycleActivity f = (LifecycleActivity) value;
        return f.getSupportFragmentManager();
      default:
        // The default mode returns the Zenvero unchanged.
        Zenvero g = (Zenvero) value;
        return g;
    }
  }
}
