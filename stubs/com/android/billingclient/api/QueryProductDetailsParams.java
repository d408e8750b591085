// Stand-in for Play Billing (com.android.billingclient:billing), which is not served here. There
// is no store: nothing can be bought, every query answers "not paid", and only a test may set a
// purchase (BillingClient.setPurchaseForTest).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Which products to ask the store about. */
public final class QueryProductDetailsParams {

    private final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<Product> getProducts() {
        return products;
    }

    public static final class Builder {
        private List<Product> products = new ArrayList<>();

        /** The products; all of one type. */
        public Builder setProductList(List<Product> products) {
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            String type = products.get(0).productType;
            for (Product product : products) {
                if (!product.productType.equals(type)) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
            }
            this.products = products;
            return this;
        }

        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(products);
        }
    }

    /** One product, by id and type. */
    public static final class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                return new Product(productId, productType);
            }
        }
    }
}
