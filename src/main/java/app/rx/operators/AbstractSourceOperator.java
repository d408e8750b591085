package app.rx.operators;


/**
 * Abstract base class for operators with a single upstream source.
 *
 * @param <T> the upstream value type
 * @param <U> the downstream value type
 */
public abstract class AbstractSourceOperator<T, U> extends io.reactivex.rxjava3.core.Observable<U> {

    /**
     * Stored without a null check; subclasses read it when they subscribe.
     */
    public final io.reactivex.rxjava3.core.ObservableSource<T> source;

    /**
     * Constructor stores the source.
     *
     * @param source the source to subscribe.
     */
    public AbstractSourceOperator(io.reactivex.rxjava3.core.Observable source) {
        this.source = source;
    }
}
