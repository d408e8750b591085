package purchase;

/** Whether the store can be reached for the launch's membership check. */
public abstract class BillingState {

    private BillingState() {
    }

    /** The store is connected. */
    public static final class Ready extends BillingState {
        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }
    }

    /** The store cannot be used; responseCode is its answer. */
    public static final class Unavailable extends BillingState {
        public final int responseCode;

        public Unavailable(int responseCode) {
            this.responseCode = responseCode;
        }
    }
}
