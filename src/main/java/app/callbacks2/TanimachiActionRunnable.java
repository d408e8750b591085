/*
 * Handles the tap action on the Tanimachi screen. It loads the saved user, and a Tanimachi member
 * is sent to the store page. Anyone else, unless tapping too soon after the last tap, starts a
 * product-details query for the single billing item through the activity's BillingManager. The
 * query is built and checked step by step here, then given to the billing client. A
 * ProductDetailsHandler wrapping a PurchaseCallback receives either an immediate failure status or
 * the query's result. The activity's lastClickTime is state shared between taps, read and
 * rewritten on each non-member tap.
 */
package app.callbacks2;

import io.reactivex.rxjava3.functions.Action;

import app.functions.Pair;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.billing.BillingManager;
import app.billing.PurchaseCallback;
import app.billing.client.BillingService;
import app.billing.client.BillingStatus;
import app.billing.client.ProductQuery;
import app.billing.client.QueryTask;
import app.billing.client.TimeoutTask;
import app.billing.handlers.ProductDetailsHandler;
import app.billing.model.ProductType;
import app.prinoro.UserRestorer;

import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.BillingItems;

import org.slf4j.Logger;

public final class TanimachiActionRunnable implements Action {
    public final TanimachiActivity activity;

    public TanimachiActionRunnable(TanimachiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Logger logger = TanimachiActivity.logger;
        boolean tanimachi = new UserRestorer(activity).load().isTanimachi();
        if (tanimachi) {
            // Tanimachi members are sent to the store page.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.example.app"));
            activity.startActivity(intent);
        } else {
            long now = new Date().getTime();
            // lastClickTime is updated even for a rejected tap, so steady taps keep blocking each
            // other. For example, after an accepted tap at 0 ms, a tap at 1000 ms gives elapsed
            // 1000 and is ignored, and a tap at 2100 ms gives 1100 and is ignored too.
            long elapsed = now - activity.lastClickTime;
            activity.lastClickTime = now;
            // Taps within 1.2 seconds of the previous one are ignored.
            if (elapsed >= 1200L) {
                BillingManager billingManager = activity.billingManager;
                // The pair's first element is the product id and its second a ProductType, whose
                // value is the type string used below.
                Pair billingItem = BillingItems.BILLING_ITEM;
                PurchaseCallback callback = new PurchaseCallback(billingManager, activity);
                ProductQuery.Product.Builder productBuilder = new ProductQuery.Product.Builder();
                // The builder fields are set and copied into locals in one step so the null checks
                // below test exactly what the builder holds.
                String productId = productBuilder.productId = (String) billingItem.first;
                String productType = productBuilder.productType = ((ProductType) billingItem.second).value;
                // These checks throw IllegalArgumentException before anything is sent to the
                // billing client.
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                List list = com.google.android.gms.common.api.internal.a_2.w(new ProductQuery.Product(productBuilder));
                ProductQuery.Builder queryBuilder = new ProductQuery.Builder();
                if (list.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // The loop records which type strings appear; a list with both "inapp" and "subs"
                // products is rejected.
                boolean hasInApp = false;
                boolean hasSubs = false;
                for (ProductQuery.Product product : (List<ProductQuery.Product>) list) {
                    hasInApp |= product.productType.equals("inapp");
                    hasSubs |= product.productType.equals("subs");
                }
                if (hasInApp && hasSubs) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                queryBuilder.products = zzu.zzk(list);
                ProductQuery query = new ProductQuery(queryBuilder);
                BillingService client = billingManager.client;
                ProductDetailsHandler handler = new ProductDetailsHandler(callback, billingManager);
                // The client state decides the path. Not ready reports DISCONNECTED with an empty
                // list, and no product-details support reports NOT_SUPPORTED. Otherwise the
                // QueryTask runs through executeAsync with a 30000 ms timeout, and its TimeoutTask
                // reports to the same handler.
                if (!client.isReady()) {
                    handler.onResult(BillingStatus.DISCONNECTED, new ArrayList<>());
                } else if (!client.productDetailsSupported) {
                    zzb.zzo("BillingClient", "Querying product details is not supported.");
                    handler.onResult(BillingStatus.NOT_SUPPORTED, new ArrayList<>());
                } else if (client.executeAsync(new QueryTask(client, query, handler), 30000L,
                        new TimeoutTask(handler, 0), client.getHandler()) == null) {
                    // When executeAsync returns null, the handler gets DISCONNECTED for
                    // connectionState 0 or 3 and UNAVAILABLE for any other state, again with an
                    // empty list.
                    handler.onResult(client.connectionState != 0 && client.connectionState != 3
                            ? BillingStatus.UNAVAILABLE
                            : BillingStatus.DISCONNECTED, new ArrayList<>());
                }
            }
        }
    }
}
