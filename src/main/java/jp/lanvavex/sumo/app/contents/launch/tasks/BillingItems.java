package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.billing.model.ProductType;
import app.functions.Pair;

/**
 * The store product of the monthly Tanimachi membership: its product id and type.
 */
public final class BillingItems {
    public static final String MONTHLY_MEMBERSHIP = "jp.lanvavex.sumo.monthly_membership_000";

    public static final Pair<String, ProductType> BILLING_ITEM = new Pair<>(MONTHLY_MEMBERSHIP, ProductType.SUBS);

    private BillingItems() {
    }
}
