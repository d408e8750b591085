// Stand-in for Play Billing (com.android.billingclient:billing), which is not served here. There
// is no store: nothing can be bought, every query answers "not paid", and only a test may set a
// purchase (BillingClient.setPurchaseForTest).
package com.android.billingclient.api;

import java.util.List;

/** Told of the outcome of a purchase flow (purchases is null when nothing was bought). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
