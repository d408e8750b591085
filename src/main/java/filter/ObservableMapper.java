package filter;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

/**
 * Maps the value of a Single to another Single and continues with that one (flatMap): the video
 * player uses it to turn a PlaybackSource into the result of its access check.
 */
public final class ObservableMapper<T, R> extends Single<R> {
    public final SingleSource<T> source;
    public final Function<? super T, ? extends SingleSource<? extends R>> mapper;

    public ObservableMapper(SingleSource<T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        new SingleFlatMap<T, R>(source, mapper).subscribe(observer);
    }
}
