// Stand-in for Play Billing's product-details query parameters (com.android.billingclient:billing),
// which is not served here: the products asked for, as the app's inlined query builds them.
package app.billing.client;

import java.util.List;

/** The products of one product-details query. */
public final class ProductQuery {
    public final List<Product> products;

    public ProductQuery(Builder builder) {
        this.products = builder.products;
    }

    public static final class Builder {
        public List<Product> products;
    }

    /** One product: its id and its type ("inapp" or "subs"). */
    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
