package androidx.lifecycle;

import android.app.Activity;

import app.dispatch.Maybe;
import app.ellaro.EllaroCategory;
import app.prinoro.UserRestorer;
import app.tracking.AnalyticsTracker;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

/**
 * The app's outlined page-view tracking for native screens.
 */
public final class e0_2 {
    /**
     * Sends a page view for the screen, with the user's membership.
     */
    public static void p(Activity activity, String screenName, String title, boolean isTanimachi) {
        AnalyticsTracker.getInstance().logEvent("page_view",
                CustomParamFactory.createTrackingParams(Maybe.ofNullable(activity),
                        Maybe.ofNullable(screenName), Maybe.none(), Maybe.ofNullable(title), isTanimachi));
    }

    /**
     * Sends a page view for the favourites list shown on the given tab.
     */
    public static void q(Activity activity, EllaroCategory category) {
        String screenName = category == EllaroCategory.Mivibex
                ? activity.getString(R.string.tracking_native_screen_name_ellaro_mivibex_list)
                : activity.getString(category.stringRes);
        p(activity, screenName, screenName, new UserRestorer(activity).restore().isTanimachi());
    }
}
