/*
 * Connects a billing client once, publishes the outcome as a BillingState, then ends the
 * connection, so each start() gives a single check result.
 */
package billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import purchase.BillingState;

/**
 * The launch's check that the store can be reached: start() connects, and payloads tells Ready or
 * Unavailable with the store's code.
 */
public final class Verifier implements BillingClientStateListener {
    public final MutableLiveData<BillingState> payloads = new MutableLiveData<>();
    public final BillingClient client;

    public Verifier(Context context) {
        // The purchase listener does nothing; this client only tests whether the store is
        // reachable.
        this.client = BillingClient.newBuilder(context).setListener((result, purchases) -> {
        }).enablePendingPurchases().build();
    }

    public final void start() {
        client.startConnection(this);
    }

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
        // Only OK maps to the shared Ready value; every other code is carried in a new
        // Unavailable.
        payloads.setValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                ? BillingState.Ready.INSTANCE : new BillingState.Unavailable(result.getResponseCode()));
        // The connection is closed once the result is published, since nothing else uses it.
        client.endConnection();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A lost service is reported with the SERVICE_DISCONNECTED code.
        payloads.setValue(new BillingState.Unavailable(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
    }
}
