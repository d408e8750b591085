/*
 * Declares the views of an error-capable list screen, a container, an included error layout and a
 * RecyclerView, together with the current list model. ErrorEllaroBinding supplies the views and
 * implements setListModel, which stores the model that its executeBindings reads.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import placeholder.UnregisteredPlaceholderViewModel;

public abstract class ErrorListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final ErrorLayoutBinding errorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public UnregisteredPlaceholderViewModel mListModel;

    public ErrorListBaseBinding(Object bindingComponent, View root
        , RelativeLayout listContainer
        , ErrorLayoutBinding errorLayout
        , RecyclerView recyclerView
    ) {
        // The 3 matches the three local field ids, 0 to 2, that ErrorEllaroBinding.onFieldChange
        // handles.
        super(3, root, bindingComponent);
        this.listContainer = listContainer;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void setListModel(@Nullable UnregisteredPlaceholderViewModel listModel);
}
