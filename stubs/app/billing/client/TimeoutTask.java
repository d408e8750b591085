// Stand-in for Play Billing's request time-out step (com.android.billingclient:billing), which is
// not served here: a query that took too long is answered as timed out with no products.
package app.billing.client;

import java.util.ArrayList;

import app.billing.handlers.ProductDetailsHandler;

/** Kind 0: the product-details query timed out. */
public final class TimeoutTask implements Runnable {
    public final ProductDetailsHandler handler;
    public final int kind;

    public TimeoutTask(ProductDetailsHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.onResult(BillingStatus.TIMEOUT, new ArrayList<>());
    }
}
