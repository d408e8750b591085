package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.text.TextUtils;

import actions.ErrorCallbacks;

import billing.BillingResult;

import com.android.billingclient.api.Purchase;

import di.Holder;

import app.dispatch.Maybe;
import dispatch.ValueFunction;

import functional.Fallback;

import jp.lanvavex.sumo.app.application.SumoApplication;
import jp.lanvavex.sumo.domain.user.User;

import org.joda.time.DateTime;

import app.tracking.EventTracker;
import app.tracking.TrackingItemFactory;

public final class PurchaseVerificationFunction implements y9.f_2 {
    public final TanimachiVerificationImpl tanimachiVerification;
    public final User user;
    public final DateTime checkTime;

    public PurchaseVerificationFunction(TanimachiVerificationImpl tanimachiVerification, User user, DateTime checkTime) {
        this.tanimachiVerification = tanimachiVerification;
        this.user = user;
        this.checkTime = checkTime;
    }

    @Override
    public final Object apply(Object o) {
        o0.c_2 billingResultPair = (o0.c_2) o;
        boolean purchased = (Boolean) billingResultPair.a;
        BillingResult billingResult = (BillingResult) billingResultPair.b;
        Purchase purchase;
        String purchaseData;
        // A false purchased flag, a missing purchase or missing purchase data all become an empty
        // string, so a token is built in every case and only its emptiness decides the tracking
        // below.
        if (!purchased || (purchase = billingResult.purchase) == null || (purchaseData = purchase.a) == null) {
            purchaseData = "";
        }
        TanimachiVerificationImpl.UrushiInappToken urushiInappToken = new TanimachiVerificationImpl.UrushiInappToken(purchaseData, 0);
        // The registration event is logged only when there is purchase data; an empty token still
        // goes through verification.
        if (!TextUtils.isEmpty(urushiInappToken.purchaseData)) {
            TrackingItemFactory.RegistrationEvent event = TrackingItemFactory.RegistrationEvent.VerifyRegistration;
            Holder holder = LaunchTaskHolder.shared;
            EventTracker.logEvent("subscription_event",
                    TrackingItemFactory.createTrackingItem(event,
                            (String) Maybe.of("jp.lanvavex.sumo.monthly_membership_000")
                                    .chain(new ValueFunction("jp.lanvavex.sumo.monthly_membership_000", 0)).orElse(null)));
        }
        da.i_2 verification = SumoApplication.getComponent(tanimachiVerification.application).verifier.verify(urushiInappToken).h(ib.a_2.b);
        Boolean completionValue = Boolean.TRUE;
        if (completionValue == null) {
            throw new NullPointerException("completionValue is null");
        }
        da.j_2 verified = new da.j_2<>(verification, null, completionValue);
        Fallback fallback = new Fallback(8);
        ia.q_2 withFallback = new ia.q_2<>(verified, fallback);
        ErrorCallbacks errorCallbacks = new ErrorCallbacks(8);
        ia.e_2 withErrorCallbacks = new ia.e_2<>(withFallback, errorCallbacks);
        // The incoming purchased flag is passed on so the status update can require both a
        // positive verification result and an actual purchase.
        TanimachiStatusUpdater statusUpdater = new TanimachiStatusUpdater(tanimachiVerification, purchased, user, checkTime);
        ia.n_2 updated = new ia.n_2<>(withErrorCallbacks, statusUpdater);
        com.contentful.java.cda.rich.d_2 resultFunction = new com.contentful.java.cda.rich.d_2(15);
        return new ia.q_2<>(updated, resultFunction);
    }
}
