/*
 * Connects to Google Play Billing, opens the purchase flow for a product and turns the store's
 * answers into PurchaseState values on purchaseStates. The BillingClient is built with this object
 * as its purchases listener, so the outcome of every flow that launchPurchase opens arrives in
 * onPurchasesUpdated. A failed launch and a failed update both post Failed with the store's
 * response code and debug message. postValue lets these states be posted from whatever thread the
 * store calls back on.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.List;

import app.billing.client.BillingService;
import app.billing.client.BillingStatus;
import app.purchase.PurchaseState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The membership page's store connection. client is the product query's connection; the store's
 * answers to a purchase become purchaseStates (Purchased, Pending or Failed with the store's
 * status), which the page observes. With the billing stand-in nothing is bought
 * unless a test gave the store a purchase.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    public static final Logger logger = LoggerFactory.getLogger(BillingManager.class);

    public final BillingService client = new BillingService();
    public final MutableLiveData<PurchaseState> purchaseStates = new MutableLiveData<>();
    public final BillingClient billingClient;

    public BillingManager(Context context) {
        // enablePendingPurchases lets a purchase that is paid later reach onPurchasesUpdated in
        // the PENDING state, which becomes PurchaseState.Pending.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /** Connects to the store. */
    public final void start() {
        // The listener only logs. Nothing here reconnects after a disconnection.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                logger.debug("billing setup: {}", result);
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.debug("billing disconnected");
            }
        });
    }

    public final void stop() {
        billingClient.endConnection();
    }

    /** Starts the store's purchase flow of the product that the product query gave. */
    public final void launchPurchase(Activity activity, Object product) {
        // Any other object, null included, posts Failed(NOT_SUPPORTED) without contacting the
        // store.
        if (!(product instanceof ProductDetails)) {
            purchaseStates.postValue(new PurchaseState.Failed(BillingStatus.NOT_SUPPORTED));
            return;
        }
        final ProductDetails details = (ProductDetails) product;
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        // Subscription products carry offers and use the first offer's token. In-app products have
        // no offer details, so they are sent without one.
        if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
            params.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        final BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build())).build());
        // OK only means the flow opened, and the purchase result comes later through
        // onPurchasesUpdated. Any other code is posted as Failed at once.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            purchaseStates.postValue(new PurchaseState.Failed(new BillingStatus(result.getResponseCode(), result.getDebugMessage())));
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only the first purchase is reported. A non-OK code such as a user cancel, or OK with a
        // null or empty list, posts Failed.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            final Purchase purchase = purchases.get(0);
            // A PENDING purchase becomes Pending. Every other purchase state is posted as
            // Purchased.
            purchaseStates.postValue(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING
                    ? new PurchaseState.Pending(purchase) : new PurchaseState.Purchased(purchase));
        } else {
            purchaseStates.postValue(new PurchaseState.Failed(new BillingStatus(result.getResponseCode(), result.getDebugMessage())));
        }
    }
}
