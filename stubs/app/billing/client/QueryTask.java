// Stand-in for Play Billing's product-details request (com.android.billingclient:billing), which
// is not served here. There is no store to ask, so the answer is OK with no products.
package app.billing.client;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.billing.handlers.ProductDetailsHandler;

/** Queries the products and hands the result to the handler. */
public final class QueryTask implements Callable<Object> {
    public final BillingService client;
    public final ProductQuery query;
    public final ProductDetailsHandler handler;

    public QueryTask(BillingService client, ProductQuery query, ProductDetailsHandler handler) {
        this.client = client;
        this.query = query;
        this.handler = handler;
    }

    @Override
    public Object call() {
        handler.onResult(BillingStatus.OK, new ArrayList<>());
        return null;
    }
}
