/*
 * Base fragment for registering items of one EllaroCategory. Subclasses supply the category, the
 * adapter, a FavoriteList view model and how fetched items turn into rows. onViewCreated binds the
 * inflated layout, creates the view model and subscribes to its selected subject. Only then does
 * it call loadItems, so states emitted while loading reach the fragment.
 */
package app.register2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSerialized;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Observable;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.RecyclerContentBinding;
import app.favorite.FavoriteList;
import app.ellaro.EllaroCategory;
import app.callbacks.LifecycleFragment;
import app.items.ItemsState;
import app.presentation.Presentable;
import app.register.FilterableAdapter;

import java.util.List;

import jp.lanvavex.sumo.R;

public abstract class RegisterFragment<A extends FilterableAdapter<?, ?>, C> extends LifecycleFragment implements Presentable {

    /**
     * This and viewModel stay null until onViewCreated sets them.
     */
    public RecyclerContentBinding binding;
    public FavoriteList<C> viewModel;
    public boolean pending = false;
    public static final String DIALOG_CLASS_NAME = RegisterLimitDialogFragment.class.getCanonicalName();
    public static final String TAG = RegisterFragment.class.getSimpleName();

    /** Shows the fetched items in the adapter, with the given positions selected. */
    public final void bindItems(A adapter, List<Integer> selection, List<C> items) {
        // Items go before selection here to match updateItems' parameter order.
        updateItems(adapter, items, selection);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ellaro_register_fragment, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding = (RecyclerContentBinding) androidx.databinding.DataBindingUtil.bind(view);

        FavoriteList favoriteList = viewModel = createViewModel();
        binding.setItem(favoriteList);

        // 選択状態の変化を購読する
        BehaviorSubject<ItemsState<C>> selected = viewModel.selected;
        // ObservableHide keeps the subject from being reached through the chain, and
        // ObservableSerialized makes the observer's calls sequential.
        ObservableHide source = new ObservableHide<>(selected);
        Observable observable = new ObservableSerialized<>(source);
        com.contentful.java.cda.CdaCallbackDispatcher onChanged = new com.contentful.java.cda.CdaCallbackDispatcher(this, 10);
        io.reactivex.rxjava3.functions.Consumer onError = io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER;
        // Each ItemsState goes to CdaCallbackDispatcher kind 10 with this fragment. Errors go to
        // RxJava's default handler, RxJavaPlugins.onError, and completion does nothing.
        observable.subscribe(new LambdaObserver<>(onChanged, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()));

        // BehaviorSubject hands a new observer its latest value, so any state already held is
        // delivered as well.
        viewModel.loadItems();
    }

    /**
     * @return 登録タイプ
     */
    public abstract EllaroCategory getCategory();

    public abstract void updateItems(A adapter, List<C> items, List<Integer> selections);

    public abstract FilterableAdapter createAdapter(RegisterFragment fragment, int selectedTabIndex);

    public abstract FavoriteList<C> createViewModel();
}
