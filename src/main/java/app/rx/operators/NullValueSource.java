/*
 * Subclass of i_2 whose value field is fixed at null.
 */
package app.rx.operators;

import ra.i_2;

public final class NullValueSource<T> extends i_2<T> {

    public final T value = null;

    public NullValueSource(io.reactivex.rxjava3.core.Observable source) {
    }
}
