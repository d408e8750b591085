package app.favorite;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Single;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.databinding.ObservableInt;

import app.callbacks.UiActionConsumer;
import app.di.Singletons;
import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.eventstore.Mapper;
import app.functions.ActionThunk;
import app.functions.MappingFunction2;
import app.items.ItemsState;
import app.recycler.RecyclerItemSpec;
import app.billing.TaskDispatcher;
import app.ui.SwitchCallback;

import java.util.List;

/**
 * Base class for view-models for each follow list screen.
 *
 * @param <C> Followed target type.
 */
public abstract class FavoriteList<C> implements FavoriteListContract {
    /**
     * {@link Context} instance
     */
    public final Context context;

    /**
     * Followed item list.
     */
    public final BehaviorSubject<List<C>> items = BehaviorSubject.create();
    /**
     * Cached selection data.
     */
    public final BehaviorSubject<Pair<Integer, List<Integer>>> selection = BehaviorSubject.create();
    /**
     * Model for follow item states.
     */
    public final BehaviorSubject<ItemsState<C>> selected = BehaviorSubject.create();
    /**
     * Visibility flag, initially {@link View#GONE}; set to {@link View#VISIBLE} when loading starts.
     */
    public final ObservableInt contentVisibility = new ObservableInt(View.GONE);
    /**
     * Visibility flag, initially {@link View#GONE}.
     */
    public final ObservableInt loadingVisibility = new ObservableInt(View.GONE);
    /**
     * Callback bound to this list.
     */
    public final RecyclerItemSpec refresher = new RecyclerItemSpec(this, 1);

    /**
     * Constructor.
     *
     * @param context {@link Context} instance
     */
    public FavoriteList(Context context) {
        this.context = context;
    }

    /**
     * Abstract method defining the method called to retrieve the list from the repository.
     *
     * @return Follow source.
     */
    public abstract Single<List<C>> fetchItems();

    /**
     * Abstract method defining the method called to retrieve follow state.
     *
     * @return Follow state source.
     */
    public abstract SingleMap createSortedSource();

    /**
     * Loads the items and their selection.
     */
    @SuppressLint("CheckResult")
    public final void loadItems() {
        // Cached values are reused; otherwise they are fetched.
        final Maybe itemSource = Maybe
            .of(this.items.getValue())
            .map(new IndexFunction(22));
        // fetchItems runs only when items holds no value. A cached list is turned into a task by
        // the index function.
        final Single resolvedItemSource =
            (Single) (itemSource instanceof Maybe.Some ? itemSource.get() : fetchItems());

        // The fallback thunk is evaluated only when no selection is cached, so createSortedSource
        // is not called otherwise.
        final Single selectionSource = (Single) Maybe
            .of(this.selection.getValue())
            .map(new MappingFunction2(18))
            .orElseGet(new ActionThunk(this, 2));

        // Visibility changes before subscribing, so the content area shows while both sources are
        // still pending.
        this.contentVisibility.set(View.VISIBLE);
        this.loadingVisibility.set(View.GONE);

        // Combines items and selection once both are available.
        final Single observed = Single
            .zip(resolvedItemSource, selectionSource, new Mapper(10))
            .subscribeOn(Singletons.io)
            .observeOn(AndroidSchedulers.getScheduler());
        // The dispatcher runs on subscription, ahead of any result.
        final TaskDispatcher onSubscribe = new TaskDispatcher(this, 11);
        final Single withCallback = new SingleDoOnSubscribe<>(observed, onSubscribe);
        final UiActionConsumer onSuccess = new UiActionConsumer(this, 6);
        final SwitchCallback onError = new SwitchCallback(this, 12);
        // Both handlers are bound to this list. The returned value is not kept.
        withCallback.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
    }
}
