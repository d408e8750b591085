package app.purchase;

/** Where the membership purchase started on the membership page stands. */
public abstract class PurchaseState {

    private PurchaseState() {
    }

    /** The store holds the payment back for now. */
    public static final class Pending extends PurchaseState {
        public final Object purchase;

        public Pending(Object purchase) {
            this.purchase = purchase;
        }
    }

    /** The store reports the membership bought. */
    public static final class Purchased extends PurchaseState {
        public final Object purchase;

        public Purchased(Object purchase) {
            this.purchase = purchase;
        }
    }

    /** The purchase did not go through; error.payload is the store's status. */
    public static final class Failed extends PurchaseState {
        public final Failure error;

        public Failed(Object payload) {
            this.error = new Failure(payload);
        }
    }

    /** Why a purchase failed. */
    public static final class Failure {
        public final Object payload;

        public Failure(Object payload) {
            this.payload = payload;
        }

        @Override
        public String toString() {
            return "Failure{" + payload + '}';
        }
    }
}
