/*
 * Turns a (purchased, billing result) pair into a Single that verifies the purchase and yields the
 * user with an updated membership status. The purchase JSON becomes an in-app token, and a
 * non-empty token is logged as a verification event before the verifier runs on the io scheduler.
 * A completed verification becomes true and then passes through a resume step and an event
 * callback. After that, TanimachiStatusUpdater applies the result to the user together with
 * checkTime, and a final resume step handles errors raised past that point.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.functions.MultiFunction;

import android.text.TextUtils;

import actions.ErrorCallbacks;

import billing.BillingResult;

import com.android.billingclient.api.Purchase;

import di.e_2;

import app.dispatch.Maybe;
import dispatch.ValueFunction;


import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import app.tracking.EventTracker;
import app.tracking.TrackingItemFactory;

public final class PurchaseVerificationFunction implements io.reactivex.rxjava3.functions.Function {
    public final TanimachiVerificationImpl tanimachiVerification;
    public final User user;
    /**
     * Passed on to TanimachiStatusUpdater, which stamps it on the user as the latest check time.
     */
    public final DateTime checkTime;

    public PurchaseVerificationFunction(TanimachiVerificationImpl tanimachiVerification, User user, DateTime checkTime) {
        this.tanimachiVerification = tanimachiVerification;
        this.user = user;
        this.checkTime = checkTime;
    }

    @Override
    public final Object apply(Object o) {
        androidx.core.util.Pair billingResultPair = (androidx.core.util.Pair) o;
        boolean purchased = (Boolean) billingResultPair.first;
        BillingResult billingResult = (BillingResult) billingResultPair.second;
        Purchase purchase;
        String purchaseData;
        // Any missing link (not purchased, no purchase, null JSON) collapses to an empty string;
        // for example, purchased=false yields an empty token even when a purchase object exists.
        if (!purchased || (purchase = billingResult.purchase) == null || (purchaseData = purchase.getOriginalJson()) == null) {
            purchaseData = "";
        }
        TanimachiVerificationImpl.UrushiInappToken urushiInappToken = new TanimachiVerificationImpl.UrushiInappToken(purchaseData, 0);
        // Only a real purchase is tracked; an empty token is still sent to the verifier below.
        if (!TextUtils.isEmpty(urushiInappToken.purchaseData)) {
            TrackingItemFactory.RegistrationEvent event = TrackingItemFactory.RegistrationEvent.VerifyRegistration;
            e_2 holder = LaunchTaskHolder.shared;
            EventTracker.logEvent("subscription_event",
                    TrackingItemFactory.createTrackingItem(event,
                            (String) Maybe.of("jp.lanvavex.sumo.monthly_membership_000")
                                    .or(new ValueFunction("jp.lanvavex.sumo.monthly_membership_000", 0)).orElse(null)));
        }
        // Subscribing on the io scheduler keeps the verification call off the caller's thread.
        io.reactivex.rxjava3.core.Completable verification = SumoApplication.getComponent(tanimachiVerification.application).verifier.verify(urushiInappToken).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        Boolean completionValue = Boolean.TRUE;
        if (completionValue == null) {
            throw new NullPointerException("completionValue is null");
        }
        // Completion of the verification is mapped to Boolean.TRUE; a verification error goes on
        // to the resume step that follows.
        io.reactivex.rxjava3.core.Single verified = new io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle(verification, null, completionValue);
        MultiFunction fallback = new MultiFunction(8);
        // On error, the resume function supplies the next Single instead of failing the chain.
        io.reactivex.rxjava3.core.Single withFallback = new io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(verified, fallback);
        ErrorCallbacks errorCallbacks = new ErrorCallbacks(8);
        io.reactivex.rxjava3.core.Single withErrorCallbacks = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnEvent(withFallback, errorCallbacks);
        // purchased is captured here so that the updater combines it with the verification result.
        TanimachiStatusUpdater statusUpdater = new TanimachiStatusUpdater(tanimachiVerification, purchased, user, checkTime);
        io.reactivex.rxjava3.core.Single updated = new io.reactivex.rxjava3.internal.operators.single.SingleMap(withErrorCallbacks, statusUpdater);
        com.contentful.java.cda.rich.d_2 resultFunction = new com.contentful.java.cda.rich.d_2(15);
        // Errors raised after the map, including those from the status update, are handled by this
        // second resume step.
        return new io.reactivex.rxjava3.internal.operators.single.SingleResumeNext(updated, resultFunction);
    }
}
