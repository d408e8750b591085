/*
 * Runs a watchdog thread for an AdvertisingIdClient: construction starts the thread, which waits
 * on finishLatch for up to timeoutMillis. If the latch is counted down in time, the thread exits
 * without touching the client. Otherwise, on timeout or interrupt, it calls finish() on the client
 * if it is still reachable and sets finished.
 */
package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    /**
     * Held weakly so the watchdog does not keep the client alive; a collected client is simply
     * skipped.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMillis;
    /**
     * Count of one, so a single countDown() by the owner cancels the timeout.
     */
    public final CountDownLatch finishLatch;
    /**
     * Only written by the watchdog thread, and only after it has called finish() on a live client.
     */
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        this.finishLatch = new CountDownLatch(1);
        this.finished = false;
        // Must stay last: run() reads the other fields, so they have to be assigned before the
        // thread starts.
        start();
    }

    // Releases the client if the latch is not counted down within the timeout or the wait is interrupted.
    @Override
    public final void run() {
        WeakReference clientRef = this.clientRef;
        try {
            // await returns true only when the latch reached zero before the timeout; false means
            // the full timeoutMillis passed.
            if (this.finishLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient client = (AdvertisingIdClient) clientRef.get();
            if (client != null) {
                client.finish();
                this.finished = true;
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = (AdvertisingIdClient) clientRef.get();
            if (client != null) {
                client.finish();
                this.finished = true;
            }
        }
    }
}
