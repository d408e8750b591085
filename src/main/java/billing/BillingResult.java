package billing;

import com.android.billingclient.api.Purchase;

/** The store's answer to the launch's purchase query: its response code and the membership purchase, if any. */
public final class BillingResult {
    public final int responseCode;
    public final Purchase purchase;

    public BillingResult(int responseCode, Purchase purchase) {
        this.responseCode = responseCode;
        this.purchase = purchase;
    }
}
