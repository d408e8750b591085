/*
 * Asks Play Billing whether the user owns the membership, anew on each subscription. Every
 * subscribe builds a fresh BillingClient, connects, queries subscription purchases and ends the
 * connection. It then emits a pair: whether a matching purchase exists, and a result holding the
 * response code and that purchase. A failed setup still succeeds, with false, the setup's code and
 * no purchase; only a service disconnect ends the Single with an error.
 */
package tanimachi;

import android.content.Context;

import androidx.core.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import billing.BillingResult;

import io.reactivex.rxjava3.core.Single;

import jp.lanvavex.sumo.app.contents.launch.tasks.BillingItems;

/**
 * The launch's membership question to the store: whether the user owns the monthly membership
 * (a purchased subscription of its product), with the store's answer and that purchase.
 */
public final class TanimachiFactory {

    private TanimachiFactory() {
    }

    public static Single<Pair<Boolean, BillingResult>> create(Context context) {
        return Single.create(emitter -> {
            // The purchase-update listener does nothing, because this client only reads existing
            // purchases and never buys.
            final BillingClient client = BillingClient.newBuilder(context).setListener((result, purchases) -> {
            }).enablePendingPurchases().build();
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(com.android.billingclient.api.BillingResult setup) {
                    // For example, a setup code of BILLING_UNAVAILABLE ends the connection and
                    // emits (false, result with that code and a null purchase).
                    if (setup.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        client.endConnection();
                        emitter.onSuccess(new Pair<>(false, new BillingResult(setup.getResponseCode(), null)));
                        return;
                    }
                    client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            (result, purchases) -> {
                                // The client is used for a single query, so it is closed as soon
                                // as the answer arrives.
                                client.endConnection();
                                Purchase membership = null;
                                // Every purchase is scanned, and pending ones do not count; if
                                // several match, the last one in the list is kept.
                                for (Purchase purchase : purchases) {
                                    if (purchase.getProducts().contains(BillingItems.MONTHLY_MEMBERSHIP)
                                            && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        membership = purchase;
                                    }
                                }
                                emitter.onSuccess(new Pair<>(membership != null, new BillingResult(result.getResponseCode(), membership)));
                            });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // tryOnError is used because the Single may already have succeeded, and a late
                    // disconnect is then dropped instead of reaching the global error handler.
                    emitter.tryOnError(new IllegalStateException("billing disconnected"));
                }
            });
        });
    }
}
