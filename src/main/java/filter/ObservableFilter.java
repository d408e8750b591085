package filter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFilterSingle;

/**
 * The value of a Single as an Observable, kept only when the predicate passes: one value then
 * completion, or completion alone, or the Single's error.
 */
public final class ObservableFilter<T> extends Observable<T> {
    public final SingleSource<T> source;
    public final Predicate<? super T> predicate;

    public ObservableFilter(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        new MaybeFilterSingle<T>(source, predicate).toObservable().subscribe(observer);
    }
}
