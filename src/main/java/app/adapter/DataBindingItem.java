package app.adapter;

import androidx.databinding.ViewDataBinding;

import app.groups.Group;
import app.groups.GroupDataObserver;

/**
 * A list row shown through a data binding of type B: the layout it inflates and how it fills the
 * binding. As a group it is one row.
 */
public abstract class DataBindingItem<B extends ViewDataBinding> implements Group {
    public GroupDataObserver parentDataObserver;

    public abstract int getLayoutId();

    public abstract void bind(ViewDataBinding binding);

    /** Whether a tap on the whole row goes to the list's click listener. */
    public boolean isClickable() {
        return true;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public DataBindingItem getItem(int position) {
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        parentDataObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentDataObserver == observer) {
            parentDataObserver = null;
        }
    }
}
