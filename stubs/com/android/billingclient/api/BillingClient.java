// Stand-in for Play Billing (com.android.billingclient:billing), which is not served here. There
// is no store: nothing can be bought, every query answers "not paid", and only a test may set a
// purchase (BillingClient.setPurchaseForTest).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The connection to the store. It connects at once; product queries describe each product asked
 * about; the user owns no purchase, and a purchase flow ends as cancelled, unless a test has set a
 * purchase with {@link #setPurchaseForTest}.
 */
public class BillingClient {

    /** Response codes of the billing calls. */
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Kinds of product. */
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Set only by a test's own call; null means the user has paid for nothing. */
    private static Purchase testPurchase;
    /** How many clients are connected now (app.billing.client.BillingService follows it). */
    private static int connectedClients;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: makes the user own this purchase (queries list it, and a purchase flow
     * delivers it); null takes it away again. Nothing outside a test calls this.
     */
    public static synchronized void setPurchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    private static synchronized Purchase ownedPurchase() {
        return testPurchase;
    }

    /**
     * Whether a client is connected now. The app's product query uses the real library's client
     * internals, which the stand-in app.billing.client.BillingService stands for: it is connected
     * when the app's client is.
     */
    public static synchronized boolean anyConnected() {
        return connectedClients > 0;
    }

    private static synchronized void countConnection(int change) {
        connectedClients += change;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.of(code, message);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Connects to the store; the listener hears of it later on the main thread. */
    public void startConnection(final BillingClientStateListener listener) {
        synchronized (this) {
            if (!ready) {
                countConnection(1);
            }
            ready = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public synchronized void endConnection() {
        if (ready) {
            countConnection(-1);
        }
        ready = false;
    }

    /** Describes each product asked about. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<ProductDetails>());
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProducts()) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
            }
        });
    }

    /** Lists the purchases the user owns of the kind asked for: none, unless a test set one. */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), new ArrayList<Purchase>());
            return;
        }
        Purchase owned = ownedPurchase();
        final List<Purchase> purchases = owned == null
                ? new ArrayList<Purchase>()
                : new ArrayList<>(Collections.singletonList(owned));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
            }
        });
    }

    /**
     * Starts the purchase flow. With no store to pay at, the flow ends as cancelled by the user,
     * unless a test set a purchase, which the flow then delivers.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        final Purchase owned = ownedPurchase();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener == null) {
                    return;
                }
                if (owned == null) {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No store here"), null);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                            new ArrayList<>(Collections.singletonList(owned)));
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /** Builds a client. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
