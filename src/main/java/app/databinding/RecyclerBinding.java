/*
 * Abstract binding for a list screen: a coordinator root, an included ErrorLayoutBinding, the
 * RecyclerView and a ListPresenter set by the subclass, with super reserving four observable field
 * slots.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.ListPresenter;

public abstract class RecyclerBinding extends ViewDataBinding
 {
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The binding of an included layout, not a plain view.
     */
    public final ErrorLayoutBinding header;

    public final RecyclerView list;

    /**
     * Stored by setViewModel; null until then.
     */
    public ListPresenter viewModel;
    /** Visibility of the error view (DispatchAdapter kind 10 shows it). */
    public final androidx.databinding.ObservableInt errorView = new androidx.databinding.ObservableInt(8);


    public RecyclerBinding(Object binding, View view,
                           CoordinatorLayout coordinatorLayout, ErrorLayoutBinding header, RecyclerView list) {
        super(4, view, binding);
        this.coordinatorLayout = coordinatorLayout;
        this.header = header;
        this.list = list;
    }
    public abstract void setViewModel(ListPresenter viewModel);
}
