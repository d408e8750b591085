// Stand-in for Play Billing's client (com.android.billingclient:billing), which is not served
// here. In the library this is the app's BillingClient itself; here it follows the BillingClient
// stand-in: connected (state 2) with product queries supported while a client is connected,
// disconnected (state 0) otherwise. What can be bought stays the BillingClient stand-in's answer.
package app.billing.client;

import com.android.billingclient.api.BillingClient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The billing client as the app's inlined product query uses it. */
public final class BillingService {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public boolean productDetailsSupported;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public boolean isReady() {
        final boolean connected = BillingClient.anyConnected();
        connectionState = connected ? 2 : 0;
        productDetailsSupported = connected;
        return connectionState == 2;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Runs the task in the background; when it is not done after timeoutMillis, it is cancelled
     * and onTimeout runs on the given handler. Returns null when the task cannot be started.
     */
    public synchronized Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler callbackHandler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        try {
            final Future<?> future = executor.submit(task);
            callbackHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            return null;
        }
    }
}
