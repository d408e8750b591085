package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.ListItemViewModel;
import app.registration.ListPresenter;

/**
 * Layout binding for a list screen with a button, bound to a ListItemViewModel. It reserves four
 * observable field slots.
 */
public abstract class RecyclerBinding extends ViewDataBinding
 {
    public final CoordinatorLayout coordinatorLayout;

    public final ButtonBindingBase buttonBinding;

    public final RecyclerView recyclerView;

    public ListPresenter presenter;


    public RecyclerBinding(Object binding, View view,
                           CoordinatorLayout coordinatorLayout, ButtonBindingBase buttonBindingBase, RecyclerView recyclerView) {
        super(4, view, binding);
        this.coordinatorLayout = coordinatorLayout;
        buttonBinding = buttonBindingBase;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(ListItemViewModel listItemViewModel);
}
