/*
 * An RxJava Consumer whose accept declares no checked exception.
 */
package app.util.function;

public interface ValueConsumer<A> extends io.reactivex.rxjava3.functions.Consumer<A> {
    void accept(A value);
}
