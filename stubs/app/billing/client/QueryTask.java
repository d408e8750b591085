// Stand-in for Play Billing's product-details request (com.android.billingclient:billing), which
// is not served here. There is no store to ask: the answer, on the main thread as the library
// gives it, is OK with one ProductDetails per product asked for (its id and type, nothing more).
package app.billing.client;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;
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
        final List<ProductDetails> details = new ArrayList<>();
        for (ProductQuery.Product product : query.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        client.getHandler().post(() -> handler.onResult(BillingStatus.OK, details));
        return null;
    }
}
