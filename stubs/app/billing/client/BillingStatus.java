// Stand-in for Play Billing's result codes (com.android.billingclient:billing), which is not
// served here: the results that the app's inlined product query reports.
package app.billing.client;

/** A billing response code with its message. */
public final class BillingStatus {
    public static final BillingStatus OK = new BillingStatus(0, "");
    public static final BillingStatus TIMEOUT = new BillingStatus(-3, "Timeout communicating with service.");
    public static final BillingStatus DISCONNECTED = new BillingStatus(-1, "Service connection is disconnected.");
    public static final BillingStatus NOT_SUPPORTED = new BillingStatus(-2, "Client does not support the feature.");
    public static final BillingStatus UNAVAILABLE = new BillingStatus(2, "Service unavailable on device.");

    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
