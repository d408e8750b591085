package app.favorite;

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
import app.observers.ResultConsumer;
import app.presentation.ItemsState;
import app.recycler.RecyclerItemSpec;
import app.rx.ValueTask;
import app.scheduler3.UiSchedulers;
import app.single.CallbackTask;
import app.single.ObservedTask;
import app.single.SortedSource;
import app.subject.ValueSubject;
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
    public final ValueSubject<List<C>> items = new ValueSubject<>();
    /**
     * Cached selection data.
     */
    public final ValueSubject<Pair<Integer, List<Integer>>> selection = new ValueSubject<>();
    /**
     * Model for follow item states.
     */
    public final ValueSubject<ItemsState<C>> selected = new ValueSubject<>();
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
    public abstract ValueTask<List<C>> fetchItems();

    /**
     * Abstract method defining the method called to retrieve follow state.
     *
     * @return Follow state source.
     */
    public abstract SortedSource createSortedSource();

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
        final ValueTask resolvedItemSource =
            (ValueTask) (itemSource instanceof Maybe.Some ? itemSource.get() : fetchItems());

        // The fallback thunk is evaluated only when no selection is cached, so createSortedSource
        // is not called otherwise.
        final ValueTask selectionSource = (ValueTask) Maybe
            .of(this.selection.getValue())
            .map(new MappingFunction2(18))
            .orElseGet(new ActionThunk(this, 2));

        // Visibility changes before subscribing, so the content area shows while both sources are
        // still pending.
        this.contentVisibility.set(View.VISIBLE);
        this.loadingVisibility.set(View.GONE);

        // Combines items and selection once both are available.
        final ObservedTask observed = ValueTask
            .zip(resolvedItemSource, selectionSource, new Mapper(10))
            .subscribeOn(Singletons.secondProvider)
            .observeOn(UiSchedulers.getScheduler());
        // The dispatcher runs on subscription, ahead of any result.
        final TaskDispatcher onSubscribe = new TaskDispatcher(this, 11);
        final ValueTask withCallback = new CallbackTask<>(observed, onSubscribe);
        final UiActionConsumer onSuccess = new UiActionConsumer(this, 6);
        final SwitchCallback onError = new SwitchCallback(this, 12);
        // Both handlers are bound to this list. The returned value is not kept.
        withCallback.subscribe(new ResultConsumer<>(onSuccess, onError));
    }
}
