package app.rx.operators;

import ra.e_2;
import ra.f_2;

/**
 * Abstract base class for operators with a single upstream source.
 *
 * @param <T> the upstream value type
 * @param <U> the downstream value type
 */
public abstract class AbstractSourceOperator<T, U> extends e_2<U> {

    /**
     * Stored without a null check; subclasses read it when they subscribe.
     */
    public final f_2<T> source;

    /**
     * Constructor stores the source.
     *
     * @param source the source to subscribe.
     */
    public AbstractSourceOperator(e_2 source) {
        this.source = source;
    }
}
