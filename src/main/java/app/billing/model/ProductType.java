package app.billing.model;

/** The store's kinds of product, with the value that the store's queries take. */
public enum ProductType {
    INAPP("inapp"),
    SUBS("subs");

    public final String value;

    ProductType(String value) {
        this.value = value;
    }
}
