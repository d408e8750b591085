package app.util.function;

/**
 * Supplier which might throw {@link Exception}.
 */
public interface ThrowingSupplier<A, Z extends Exception> {

    /**
     * May throw the declared checked exception Z instead of returning a value.
     */
    A get() throws Z;
}
