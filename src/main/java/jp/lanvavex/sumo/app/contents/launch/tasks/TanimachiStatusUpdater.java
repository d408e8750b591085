/*
 * Applies a verification outcome to a User: membership is set to the result ANDed with the
 * purchased flag, and checkTime is stamped as the latest check. When that outcome is false for a
 * user who is currently a member, a subscription tracking event is logged before the update.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import di.e_2;

import app.dispatch.Maybe;
import dispatch.ValueFunction;

import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;
import org.slf4j.Logger;

import app.tracking.EventTracker;
import app.tracking.TrackingItem;

public final class TanimachiStatusUpdater implements io.reactivex.rxjava3.functions.Function {
    public final TanimachiVerificationImpl tanimachiVerification;
    public final boolean purchased;
    public final User user;
    public final DateTime checkTime;

    public TanimachiStatusUpdater(TanimachiVerificationImpl tanimachiVerification, boolean purchased, User user, DateTime checkTime) {
        this.tanimachiVerification = tanimachiVerification;
        this.purchased = purchased;
        this.user = user;
        this.checkTime = checkTime;
    }

    @Override
    public final Object apply(Object o) {
        Boolean result = (Boolean) o;
        // Example: verification true but purchased false gives false, so a current member takes
        // the logging branch below.
        boolean activated = result && purchased;
        if (!activated && user.isTanimachi()) {
            e_2 holder = LaunchTaskHolder.shared;
            Maybe trackingItem = com.google.android.gms.internal.measurement.a_2.o(21,
                    Maybe.of("jp.lanvavex.sumo.monthly_membership_000")
                            .or(new ValueFunction("jp.lanvavex.sumo.monthly_membership_000", 0)));
            // Logging happens only when a tracking item was built; an empty Maybe skips it.
            if (trackingItem instanceof Maybe.Some) {
                TrackingItem item = (TrackingItem) trackingItem.get();
                Logger logger = TanimachiVerificationImpl.logger;
                EventTracker.logEvent("subscription_event", item);
            }
        }
        // Recomputes the same value as activated, so the stored status matches the branch taken
        // above.
        return user.withTanimachi(result && purchased).withLatestCheck(checkTime);
    }
}
