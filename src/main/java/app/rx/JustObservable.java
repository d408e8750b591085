package app.rx;

/**
 * Emits the single value given at construction. call() returns it without subscribing.
 */
public final class JustObservable<T> extends t9.k_2<T> implements ba.e_2<T> {
    public final T value;

    public JustObservable(T item) {
        this.value = item;
    }

    @Override
    public final T call() {
        return value;
    }

    @Override
    public final void p(t9.o_2<? super T> observer) {
        ha.c0_2 sc = new ha.c0_2<>(observer, value);
        // The wrapper reaches the observer before run() sends the value.
        observer.c(sc);
        sc.run();
    }
}
