/*
 * Base fragment for an editable, reorderable list of followed items in one category, which is read
 * from the "key_category" argument. Subclasses supply the presenter through createLoader and the
 * adapter type through createAdapter. onCreate builds the presenter, makes this fragment its host,
 * and subscribes to its errorMessage and items streams and to a filtered result stream, handing
 * all three subscriptions to addDisposable. onViewCreated binds the layout, gives the presenter to
 * the binding and attaches the drag-and-swipe helper built in the constructor. onStart refreshes
 * the presenter, and selectedIds keeps the id order that SwipeCallback compares against when a row
 * is released.
 */
package app.bravera;

import app.sinks.ValueSink;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EllaroEditAdapter;
import app.callbacks.LifecycleFragment;
import app.databinding.RecyclerBinding;
import app.dispatch2.DispatchAdapter;
import app.edit.EllaroEditListener;
import app.eventstore.CallbackAdapter;
import app.functions.MultiFunction;
import app.ellaro.EllaroCategory;
import app.push.Binder2;
import app.registration.ListPresenter;


import java.util.ArrayList;
import java.util.List;

import jp.lanvavex.sumo.R;

/**
 * A is the adapter type that getAdapter casts the list's adapter to, and T is the row type the
 * presenter loads.
 */
public abstract class EllaroBaseFragment<A extends EllaroEditAdapter<?, ?>, T> extends LifecycleFragment implements EllaroEditListener, app.data.Repository {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /** Read by MultiFunction kind 5 only to load this class. */
    public static final int tabIndex = 0;

    public ListPresenter<T> viewModel;
    public final ItemTouchHelper itemTouchHelper;
    public List<Integer> selectedIds = new ArrayList<>();
    public RecyclerBinding binding;

    public EllaroBaseFragment() {
        // The helper is created once per fragment instance because the field is final, and
        // onViewCreated attaches it to each newly bound list.
        itemTouchHelper = new ItemTouchHelper(new SwipeCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the register button never appears.
        setHasOptionsMenu(true);
        // ViewModel Initialize
        viewModel = createLoader();
        // createLoader is a subclass call made in onCreate, so getContext() is already available
        // to the presenter constructors.
        viewModel.host = this;
        // ObservableHide wraps each presenter stream so subscribers see only a plain Observable,
        // and every subscription goes to addDisposable rather than being dropped.
        addDisposable(
                new ObservableHide<>(viewModel.errorMessage)
                        .subscribe(new DispatchAdapter(this, 9))
        );
        addDisposable(
                new ObservableHide<>(viewModel.items)
                        .subscribe(new CallbackAdapter(this, 12))
        );
        addDisposable(
                new ObservableFilter<>(getResultStream(), new MultiFunction(5))
                        .subscribe(new Binder2(this, 8))
        );
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ellaro_edit_menu, menu);
        // getArguments() must hold an EllaroCategory under "key_category", and a missing Bundle
        // throws NullPointerException here. Any category other than Mivibex and Heya, null
        // included, gets the birthplace icon.
        EllaroCategory category = (EllaroCategory) getArguments().getSerializable("key_category");
        int iconId;
        if (category == EllaroCategory.Mivibex) {
            iconId = R.drawable.ic_mivibex_register_24dp;
        } else if (category == EllaroCategory.Heya) {
            iconId = R.drawable.ic_heya_register_24dp;
        } else {
            iconId = R.drawable.ic_birthplace_register_24dp;
        }
        MenuItem menuItem = menu.findItem(R.id.register_button);
        menuItem.setIcon(iconId);
        // The listener opens the register screen for this fragment's category.
        menuItem.setOnMenuItemClickListener(new RegisterMenuClickListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ellaro_edit_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getAdapter reads binding, so it must not be called before this line has run.
        binding = (RecyclerBinding) androidx.databinding.DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        // Tells RecyclerView that adapter changes don't change the list's own size, so it can skip
        // a full relayout when rows change.
        binding.list.setHasFixedSize(true);
        getContext();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // attach the item touch helper to the list
        RecyclerView newRecyclerView = binding.list;
        itemTouchHelper.attachToRecyclerView(newRecyclerView);
    }

    @Override
    public final void onStop() {
        // The app.dispatch.Maybe call is made on getAdapter(), so binding must already be set when S runs.
        app.dispatch.Maybe.ofNullable(getAdapter()).ifPresent(new ValueSink(2));
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshing on every start means the list reloads when the user comes back from the
        // register screen or any other screen.
        viewModel.refresh();
    }

    @SuppressWarnings("unchecked")
    public final A getAdapter() {
        // Unchecked cast that needs binding from onViewCreated; it returns null while no adapter
        // is set on the list.
        return (A) binding.list.getAdapter();
    }

    /** The sort order last taken from the presenter (DispatchAdapter kind 9). */
    public Object sortType;

    public final ListPresenter<T> getViewModel() {
        return viewModel;
    }

    /** Loads the list again from the presenter. */
    public final void reload() {
        viewModel.refresh();
    }

    /**
     * SwipeCallback calls this once a server unfollow completes, so the host activity's result
     * carries the refresh id.
     */
    public final void notifyRefresh() {
        // ActionDispatcher(0) sets result R.id.ellaro_list_refresh on the object returned by r().
        app.dispatch.Maybe.ofNullable(getActivity()).ifPresent(new ActionDispatcher(0));
    }

    public abstract A createAdapter(List<T> list);

    /**
     * Called once, in onCreate, and the presenter it returns becomes viewModel.
     */
    public abstract ListPresenter<T> createLoader();
}
