/*
 * Runs the shared load-and-show cycle for the ellaro tabs, while subclasses supply the adapter,
 * the request, the way a response fills the adapter, and the rank-code list. onViewCreated binds
 * the layout, builds the placeholder view model from the "key_category" argument, and sizes a grid
 * from the screen width. It then either shows the response already in dataState or calls loadData.
 * loadData shows progress, runs createSource on the io scheduler, and passes success to a
 * CallbackDispatcher, while a failure shows the error view. showContent chooses between the filled
 * list and the empty placeholder by the size of getRankCodes.
 */
package ellaro;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import app.scheduler3.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import actions.ThrowingAction;
import app.util.function.ValueConsumer;
import app.databinding.ErrorListBaseBinding;
import app.ellaro.EllaroCategory;
import app.dispatch.Maybe;
import app.callbacks.LifecycleFragment;
import placeholder.UnregisteredPlaceholderViewModel;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Base fragment that loads ellaro data and shows it as a grid of cards.
 */
public abstract class EllaroListFragment<A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, R>
        extends LifecycleFragment {

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    public abstract A createAdapter();
    public abstract void fillAdapter(A adapter, R response);
    public abstract Single<R> createSource();
    public abstract Zenvero getZenvero(R response);
    /**
     * showContent fills the adapter only when this list is non-empty; both subclasses build it
     * from dataState.
     */
    public abstract List<Integer> getRankCodes();

    public final BehaviorSubject<Zenvero> zenveroSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> flagSubject = BehaviorSubject.create();

    public ErrorListBaseBinding binding;
    public UnregisteredPlaceholderViewModel viewState;

    /**
     * Empty until a response is stored; onViewCreated checks it, so a recreated view reuses the
     * held response instead of fetching again.
     */
    public Maybe<R> dataState = Maybe.empty();
    /** The error state DispatchAdapter kind 11 sets: no items, the placeholder model, not loading. */
    public Maybe<R> items = Maybe.empty();
    public UnregisteredPlaceholderViewModel viewModel;
    public final androidx.databinding.ObservableBoolean loading = new androidx.databinding.ObservableBoolean();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Observable events = getResultStream();
        // Each non-null result event triggers a full reload, and the filter drops null events.
        addDisposable(new ObservableFilter<>(events, event -> event != null)
                .subscribe(event -> loadData()));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return inflater.inflate(jp.lanvavex.sumo.R.layout.ellaro_list_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                                    Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(view);
        // The arguments must hold a EllaroCategory under "key_category"; the retry callback
        // reloads.
        viewState = new UnregisteredPlaceholderViewModel(this,
                (EllaroCategory) getArguments().getSerializable("key_category"),
                v -> loadData());
        binding.setListModel(viewState);

        final Context context = this.getContext();
        final RecyclerView recyclerView = binding.recyclerView;
        final A adapter = createAdapter();

        // For example, a 1080 px wide screen with a 320 px minimum card width gives 1080 / 320 = 3
        // columns.
        final int width = getResources().getDimensionPixelSize(jp.lanvavex.sumo.R.dimen.ellaro_card_min_width);
        final Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        int spanCount = point.x / width;
        // A screen narrower than one card gives 0 columns, which is raised to 1 because
        // GridLayoutManager rejects a span count below 1.
        if (spanCount < 1) {
            spanCount = 1;
        }

        // The decoration needs the same adapter and span count as the layout manager to find the
        // last row and the last column.
        final GridSpacingDecoration offset =
                new GridSpacingDecoration(adapter, spanCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(offset);
        recyclerView.setAdapter(adapter);

        // Show the data already loaded, or load it
        final ThrowingAction action = dataState
                .map(data -> (ThrowingAction) new ShowDataAction(this, data))
                .orElse(new ReloadAction(this));
        // run is called synchronously, so showing or loading starts before onViewCreated returns.
        action.run();
    }

    public final void showContent(R data) {
        // getRankCodes reads dataState rather than data, so dataState must already hold this
        // response for the list to appear.
        if (getRankCodes().size() > 0) {
            // The cast holds because onViewCreated set this adapter from createAdapter.
            A adapter = (A) binding.recyclerView.getAdapter();
            fillAdapter(adapter, data);
            UnregisteredPlaceholderViewModel model = this.viewState;
            // The four view-model fields are set together, so exactly one of list, error and
            // placeholder is visible at a time.
            model.progress.hide();
            model.listVisibility.set(View.VISIBLE);
            model.errorVisibility.set(View.GONE);
            model.placeholder.visibility.set(View.GONE);
        } else {
            UnregisteredPlaceholderViewModel model = this.viewState;
            model.progress.hide();
            model.listVisibility.set(View.GONE);
            model.errorVisibility.set(View.GONE);
            model.placeholder.visibility.set(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    public final void loadData() {
        UnregisteredPlaceholderViewModel model = this.viewState;
        // While loading, only the progress indicator shows; the list, error and placeholder are
        // all hidden.
        model.progress.show();
        model.listVisibility.set(View.GONE);
        model.errorVisibility.set(View.GONE);
        model.placeholder.visibility.set(View.GONE);
        // The request runs on the io scheduler, and its result arrives on
        // AndroidSchedulers.getScheduler(), where the view-model updates are made.
        Single<R> request = createSource()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(app.scheduler3.AndroidSchedulers.getScheduler());
        // On failure, the list and placeholder stay hidden from the start of loadData, and only
        // the error view appears.
        ValueConsumer<Throwable> onError = error -> {
            viewState.progress.hide();
            viewState.errorVisibility.set(View.VISIBLE);
        };
        // CallbackDispatcher kind 9 stores the list, shows it and signals flagSubject (the options menu).
        request.subscribe(new ConsumerSingleObserver<>(new app.billing.CallbackDispatcher(this, 9), onError));
    }
}
