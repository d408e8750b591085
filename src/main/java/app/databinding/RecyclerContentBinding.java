/*
 * Abstract base holding an included error-layout binding, a RecyclerView and a view model typed as
 * FavoriteListContract, while setItem takes the concrete FavoriteList. The 3 reserves observable
 * slots for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.FavoriteList;
import app.favorite.FavoriteListContract;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    public final ErrorLayoutBinding errorLayout;
    public final RecyclerView recyclerView;
    public FavoriteListContract viewModel;

    public RecyclerContentBinding(Object _bindingComponent, View _root, ErrorLayoutBinding errorLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 3);
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(FavoriteList item);

}
