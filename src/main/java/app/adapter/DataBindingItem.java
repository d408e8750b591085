package app.adapter;

import androidx.databinding.ViewDataBinding;

/**
 * A list row shown through a data binding of type B: the layout it inflates and how it fills the
 * binding.
 */
public abstract class DataBindingItem<B extends ViewDataBinding> {
    public abstract int getLayoutId();

    public abstract void bind(ViewDataBinding binding);
}
