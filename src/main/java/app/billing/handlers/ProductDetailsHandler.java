package app.billing.handlers;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseCallback;
import app.billing.client.BillingStatus;

/**
 * Receives the answer of the membership product query: the first product goes on to the
 * purchase (callback), any failure becomes the manager's Failed purchase state.
 */
public final class ProductDetailsHandler {
    public final Object callback;
    public final BillingManager billingManager;

    public ProductDetailsHandler(Object callback, BillingManager billingManager) {
        this.callback = callback;
        this.billingManager = billingManager;
    }

    public final void onResult(BillingStatus status, List products) {
        new PurchaseCallback(callback, billingManager).onBillingResult(status, new ArrayList(products));
    }
}
